/*
 * Handles search-key, done-key and Enter presses in MybRoomSearchActivity's search field: a
 * non-empty trimmed keyword hides the keyboard, is stored on the activity and triggers onRefresh.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's search key searches the typed keyword from page 1; an empty keyword only asks
 * for one.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    private final MybRoomSearchActivity activity;

    EditorActionListener(MybRoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false so the field's default handling still runs; when event is
        // null, only the action id can pass this check.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        String keyword = v.getText().toString().trim();
        // Input made only of whitespace trims to empty: a toast asks for a keyword, and returning
        // true consumes the key without searching.
        if (keyword.length() == 0) {
            activity.showShortToast("请输入群组搜索关键词");
            return true;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Stored before onRefresh so that the reload sees the new keyword.
        activity.keyword = keyword;
        activity.onRefresh();
        return true;
    }
}
