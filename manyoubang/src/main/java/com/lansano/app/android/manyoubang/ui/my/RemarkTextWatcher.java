package com.lansano.app.android.manyoubang.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

import com.lansano.app.android.manyoubang.R;

/**
 * A remark holds at most 8 characters, an ASCII one counting half: the homepage's remark dialog
 * drops what goes past them, the remark screen counts them.
 */
class RemarkTextWatcher implements TextWatcher {
    private final HomepageActivity activity;
    private final RemarkActivity remarkScreen;

    RemarkTextWatcher(HomepageActivity activity) {
        this.activity = activity;
        this.remarkScreen = null;
    }

    RemarkTextWatcher(RemarkActivity remarkScreen) {
        this.activity = null;
        this.remarkScreen = remarkScreen;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (remarkScreen != null) {
            remarkScreen.tvCount.setText(remarkScreen.getString(R.string.ISTR277, remarkScreen.countChars(s)));
        } else if (HomepageActivity.getDisplayLength(activity, s) > 8) {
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
