/*
 * Handles the search or done action, or an Enter key. Any other action returns false so the editor
 * does its default.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action searches contacts and chat records for the typed keyword.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final MsgSearchActivity activity;

    SearchEditorActionListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null for plain IME actions, so it is checked before its key code is read.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        String keyword = v.getText().toString().trim();
        // A keyword made only of spaces trims to empty and gets a toast instead of a search.
        // Either way, true marks the action consumed.
        if (keyword.length() == 0) {
            activity.showShortToast("请输入搜索关键词");
        } else {
            activity.search(keyword);
        }
        return true;
    }
}
