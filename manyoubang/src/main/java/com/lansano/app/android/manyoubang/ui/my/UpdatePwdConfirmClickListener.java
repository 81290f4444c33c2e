/*
 * Debounced click binding that forwards a tap to UpdatePwdActivity.onConfirmClick, so rapid
 * repeated taps are dropped instead of each sending a request.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class UpdatePwdConfirmClickListener extends DebouncingOnClickListener {
    private final UpdatePwdActivity target;

    UpdatePwdConfirmClickListener(UpdatePwdActivity$$ViewBinder<? extends UpdatePwdActivity> binder, UpdatePwdActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onConfirmClick(v);
    }
}
