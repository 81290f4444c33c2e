/*
 * Enables or disables the verification code button after each edit of the phone field; the other
 * two callbacks do nothing.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The code button is enabled while a number is typed.
 */
class PhoneTextWatcher implements TextWatcher {
    private final BindPhoneActivity activity;

    PhoneTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input is trimmed first, so a field holding only spaces keeps the button disabled.
        activity.btnAuthCode.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
