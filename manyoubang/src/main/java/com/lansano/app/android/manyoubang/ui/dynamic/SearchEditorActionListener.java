/*
 * Takes the field's trimmed text and either searches with it through
 * ShareFriendSearchActivity.searchFriends or prompts for a keyword when it is blank.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action searches contacts and groups for the typed keyword.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final ShareFriendSearchActivity activity;

    SearchEditorActionListener(ShareFriendSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Actions other than search, done or Enter return false, so the system handles them. event
        // can be null for editor actions, hence the null check.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        String keyword = v.getText().toString().trim();
        // A blank or whitespace-only entry only shows a prompt toast; true is returned either way,
        // consuming the action.
        if (keyword.length() == 0) {
            activity.showShortToast("请输入搜索关键词");
        } else {
            activity.searchFriends(keyword);
        }
        return true;
    }
}
