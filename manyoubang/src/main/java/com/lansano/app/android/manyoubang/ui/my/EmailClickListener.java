/*
 * ButterKnife click binding for the e-mail row. DebouncingOnClickListener drops rapid repeat taps,
 * the binder argument is not kept, and each accepted tap calls onEmailClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class EmailClickListener extends DebouncingOnClickListener {
    private final AccountBindActivity target;

    EmailClickListener(AccountBindActivity$$ViewBinder<? extends AccountBindActivity> binder, AccountBindActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onEmailClick(v);
    }
}
