/*
 * Debounced click binding that forwards a tap to BindPhoneSuccessActivity.onUpdateClick; the
 * binder argument is accepted but not stored.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class UpdatePhoneClickListener extends DebouncingOnClickListener {
    private final BindPhoneSuccessActivity target;

    UpdatePhoneClickListener(BindPhoneSuccessActivity$$ViewBinder<? extends BindPhoneSuccessActivity> binder, BindPhoneSuccessActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onUpdateClick(v);
    }
}
