/*
 * Runs a drug search when the keyboard's action key is pressed in the keyword field: it stores the
 * trimmed text and refreshes the list from page 1.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Searching the drugs by the typed keyword starts again at page 1.
 */
class KeywordEditorActionListener implements TextView.OnEditorActionListener {
    private final SelectDrugActivity activity;

    KeywordEditorActionListener(SelectDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Trimmed, so a field holding only spaces gives an empty keyword, and loadDrugs then
        // leaves the keyword out of the request.
        activity.keyword = v.getText().toString().trim();
        activity.onRefresh();
        // Returns true for every actionId, so the key event is always consumed.
        return true;
    }
}
