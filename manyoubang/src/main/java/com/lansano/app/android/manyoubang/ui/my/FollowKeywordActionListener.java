/*
 * Handles the search action of the keyword box on the follow and fans list. It stores the trimmed
 * text as the activity's keyword, shows the progress dialog and reloads the list, and the list's
 * response and error listeners close that dialog.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;

/**
 * The search key looks the list up by the typed keyword.
 */
class FollowKeywordActionListener implements TextView.OnEditorActionListener {
    private final FollowOrFansActivity activity;

    FollowKeywordActionListener(FollowOrFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean searchKey = actionId == EditorInfo.IME_ACTION_SEARCH;
        // event is null for soft-keyboard actions, so it is checked before the key code is read.
        // Enter counts only on key down, so one key press does not load twice.
        boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (searchKey || enterDown) {
            // An empty trimmed keyword is still stored and still triggers a load.
            activity.keyword = v.getText().toString().trim();
            activity.showProgressDialog();
            activity.loadList();
        }
        // Returning true for every action means the editor's default handling never runs, even
        // when no load happened.
        return true;
    }
}
