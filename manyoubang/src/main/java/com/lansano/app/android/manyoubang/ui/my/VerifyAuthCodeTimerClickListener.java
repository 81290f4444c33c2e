/*
 * Passes each debounced click to target.onTimerClick with the clicked view; of the arguments, only
 * the target activity is kept and the binder is not stored.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class VerifyAuthCodeTimerClickListener extends DebouncingOnClickListener {
    private final VerifyAuthCodeActivity target;

    VerifyAuthCodeTimerClickListener(VerifyAuthCodeActivity$$ViewBinder<? extends VerifyAuthCodeActivity> binder, VerifyAuthCodeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onTimerClick(v);
    }
}
