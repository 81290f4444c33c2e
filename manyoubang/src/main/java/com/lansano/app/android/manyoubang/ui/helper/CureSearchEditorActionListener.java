/*
 * Reacts to the keyboard action in the cure search box by storing the keyword and refreshing.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Searching cures by the typed keyword starts again at page 1.
 */
class CureSearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchCureActivity activity;

    CureSearchEditorActionListener(SearchCureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Surrounding spaces are trimmed, so "  a " searches "a".
        activity.keyword = v.getText().toString().trim();
        activity.onRefresh();
        // Returning true for every action id consumes the action, so the keyboard's default
        // handling does not run.
        return true;
    }
}
