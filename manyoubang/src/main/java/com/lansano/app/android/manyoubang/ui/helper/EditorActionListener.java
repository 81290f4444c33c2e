package com.lansano.app.android.manyoubang.ui.helper;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Searching the side effects loads them again with the typed keyword.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    private final SelectSideEffectActivity activity;

    EditorActionListener(SelectSideEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.loadSideEffects();
        return true;
    }
}
