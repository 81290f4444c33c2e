/*
 * Binding glue: a debounced click on the clear button passes the view to
 * UpdateNameActivity.onCleanClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NameCleanClickListener extends DebouncingOnClickListener {
    private final UpdateNameActivity target;

    NameCleanClickListener(UpdateNameActivity$$ViewBinder<? extends UpdateNameActivity> binder, UpdateNameActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onCleanClick(v);
    }
}
