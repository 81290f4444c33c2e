package com.lansano.app.android.manyoubang.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The confirm button is enabled while an address is typed.
 */
class EmailTextWatcher implements TextWatcher {
    private final BindEmailActivity activity;

    EmailTextWatcher(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.btnConfirm.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
