/*
 * Stores the trimmed search text as the screen's keyword, hides the keyboard and refreshes the
 * results.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Searching hospitals by the typed keyword starts again at page 1.
 */
class HospSearchEditorActionListener implements TextView.OnEditorActionListener {
    private final HospSearchActivity activity;

    HospSearchEditorActionListener(HospSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyword is set before onRefresh so the refresh searches with the new text; an empty
        // string is stored as well.
        activity.keyword = v.getText().toString().trim();
        activity.hideKeyboard();
        activity.onRefresh();
        return true;
    }
}
