/*
 * Sends a click on the completion page's refresh button to SignUpCompleteActivity.onRefreshClick;
 * the debouncing base drops repeat clicks until the first has been handled.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SignUpCompleteRefreshClickListener extends DebouncingOnClickListener {
    private final SignUpCompleteActivity target;

    SignUpCompleteRefreshClickListener(SignUpCompleteActivity$$ViewBinder<? extends SignUpCompleteActivity> binder, SignUpCompleteActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onRefreshClick(v);
    }
}
