/*
 * Binding glue: a debounced click on the save button passes the view to
 * UpdateNameActivity.onSaveClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NameSaveClickListener extends DebouncingOnClickListener {
    private final UpdateNameActivity target;

    NameSaveClickListener(UpdateNameActivity$$ViewBinder<? extends UpdateNameActivity> binder, UpdateNameActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSaveClick(v);
    }
}
