package com.lansano.app.android.manyoubang.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A remark holds at most 8 characters, an ASCII one counting half.
 */
class RemarkTextWatcher implements TextWatcher {
    private final HomepageActivity activity;

    RemarkTextWatcher(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (HomepageActivity.access$700(activity, s) > 8) {
            s.delete(s.length() - 1, s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
