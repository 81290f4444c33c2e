package com.lansano.app.android.manyoubang.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * The page's button is enabled while an e-mail address is typed (binding an address, signing
 * up with one, or recovering the password with it).
 */
class EmailTextWatcher implements TextWatcher {
    private final Button button;

    EmailTextWatcher(BindEmailActivity activity) {
        button = activity.btnConfirm;
    }

    EmailTextWatcher(SignUpUseEmailActivity activity) {
        button = activity.btnSubmit;
    }

    EmailTextWatcher(RetrievePwdUseEmailActivity activity) {
        button = activity.btnLogin;
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }
}
