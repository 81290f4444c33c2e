/*
 * Debounced click handler, created by the view binder, that passes taps on the bound view to the
 * activity's QQ handler.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class QQClickListener extends DebouncingOnClickListener {
    private final AccountBindActivity target;

    /**
     * The binder argument is not kept; only the target activity is stored.
     */
    QQClickListener(AccountBindActivity$$ViewBinder<? extends AccountBindActivity> binder, AccountBindActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onQQClick(v);
    }
}
