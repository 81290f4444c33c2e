/*
 * Stores the trimmed text in SelectCureDrugActivity.keyword and then calls onRefresh, so the
 * keyword is already set when the reload runs.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action lists again from the first page, filtered by the typed keyword.
 */
class KeywordEditorActionListener implements TextView.OnEditorActionListener {
    private final SelectCureDrugActivity activity;

    KeywordEditorActionListener(SelectCureDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key also triggers the search; event is null for plain IME actions,
        // hence the null check before reading its key code.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        activity.keyword = v.getText().toString().trim();
        activity.onRefresh();
        return true;
    }
}
