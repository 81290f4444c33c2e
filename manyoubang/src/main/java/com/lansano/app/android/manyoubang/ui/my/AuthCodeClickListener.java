/*
 * Butter Knife click binding for BindPhoneActivity that passes debounced taps to onCodeClick. That
 * method checks the number and then requests a verification code.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class AuthCodeClickListener extends DebouncingOnClickListener {
    private final BindPhoneActivity target;

    AuthCodeClickListener(BindPhoneActivity$$ViewBinder<? extends BindPhoneActivity> binder, BindPhoneActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onCodeClick(v);
    }
}
