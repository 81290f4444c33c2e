/*
 * Keeps VerifyAuthCodeActivity's next button enabled only while the code field holds a non-blank
 * value.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The next button is enabled while a code is typed.
 */
class AuthCodeTextWatcher implements TextWatcher {
    private final VerifyAuthCodeActivity activity;

    AuthCodeTextWatcher(VerifyAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming keeps the button disabled for input of only spaces; for example, "  " trims to
        // length 0.
        activity.btnNext.setEnabled(s.toString().trim().length() > 0);
    }

    /**
     * Only afterTextChanged acts; this and the next callback are required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
