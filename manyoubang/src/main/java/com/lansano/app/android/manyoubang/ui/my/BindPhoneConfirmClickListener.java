/*
 * Forwards a click on the bind-phone confirm button to BindPhoneActivity.onConfirmClick;
 * ButterKnife's debouncing base drops a click that follows too soon after another.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BindPhoneConfirmClickListener extends DebouncingOnClickListener {
    private final BindPhoneActivity target;

    BindPhoneConfirmClickListener(BindPhoneActivity$$ViewBinder<? extends BindPhoneActivity> binder, BindPhoneActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onConfirmClick(v);
    }
}
