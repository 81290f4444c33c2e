/*
 * Keeps a count label on UpdateIntroActivity in step with the edited text; only afterTextChanged
 * acts, so typing, pasting and deleting all refresh it once the change is applied.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The count beside the introduction follows its length.
 */
class IntroTextWatcher implements TextWatcher {
    private final UpdateIntroActivity activity;

    IntroTextWatcher(UpdateIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is in chars of the whole text, so three typed characters show 3 and clearing the
        // field shows 0.
        activity.tvCount.setText(String.valueOf(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
