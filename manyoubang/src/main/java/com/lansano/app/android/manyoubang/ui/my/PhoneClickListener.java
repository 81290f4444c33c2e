/*
 * Binding glue: a debounced click on the phone row passes the view to
 * AccountBindActivity.onPhoneClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class PhoneClickListener extends DebouncingOnClickListener {
    private final AccountBindActivity target;

    PhoneClickListener(AccountBindActivity$$ViewBinder<? extends AccountBindActivity> binder, AccountBindActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPhoneClick(v);
    }
}
