/*
 * Binding glue: a debounced click passes the view to SignUpSetAgeActivity.onNextClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
    private final SignUpSetAgeActivity target;

    NextClickListener(SignUpSetAgeActivity$$ViewBinder<? extends SignUpSetAgeActivity> binder, SignUpSetAgeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNextClick(v);
    }
}
