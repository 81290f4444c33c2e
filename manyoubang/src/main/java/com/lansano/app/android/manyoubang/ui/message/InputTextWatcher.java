/*
 * Swaps two views as the user types: only afterTextChanged acts, once for each edit, using the
 * box's final length.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * While the box holds text the send button replaces the "more" button.
 */
class InputTextWatcher implements TextWatcher {
    private final View send, more;

    InputTextWatcher(View send, View more) {
        this.send = send;
        this.more = more;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied box (length 0) brings back more and hides send; any character at all, even a
        // space, counts as text.
        boolean hasText = s.length() > 0;
        send.setVisibility(hasText ? View.VISIBLE : View.GONE);
        more.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
