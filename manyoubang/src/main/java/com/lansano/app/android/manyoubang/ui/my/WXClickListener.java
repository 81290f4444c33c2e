/*
 * Passes each debounced click to target.onWXClick with the clicked view; of the arguments, only
 * the target activity is kept and the binder is not stored.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class WXClickListener extends DebouncingOnClickListener {
    private final AccountBindActivity target;

    WXClickListener(AccountBindActivity$$ViewBinder<? extends AccountBindActivity> binder, AccountBindActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onWXClick(v);
    }
}
