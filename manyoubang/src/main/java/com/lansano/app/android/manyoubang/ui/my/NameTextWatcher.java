/*
 * Updates the name screen's counter after every edit; the before and during callbacks do nothing.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import com.lansano.app.android.manyoubang.R;

/**
 * The count beside the name follows its length.
 */
class NameTextWatcher implements TextWatcher {
    private final UpdateNameActivity activity;

    NameTextWatcher(UpdateNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The current character count fills the ISTR277 format, so typing "abc" passes 3.
        activity.tvCount.setText(activity.getString(R.string.ISTR277, s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
