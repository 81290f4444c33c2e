/*
 * Turns the search key in the label box into a filtered reload of the labels.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Searching in the box lists the labels holding its text.
 */
class JoinGroupEditorActionListener implements TextView.OnEditorActionListener {
    private final JoinGroupActivity activity;

    JoinGroupEditorActionListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the editor handles them as usual.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        activity.useFilter = true;
        // The trimmed text becomes typeId; loadLabels sends it only when it is non-empty, so an
        // empty search reloads every label.
        activity.typeId = v.getText().toString().trim();
        activity.loadLabels();
        return true;
    }
}
