/*
 * Butter Knife click binding that passes debounced clicks to BindEmailActivity.onConfirmClick. The
 * binder argument from the generated view binder is not stored.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BindEmailConfirmClickListener extends DebouncingOnClickListener {
    private final BindEmailActivity target;

    BindEmailConfirmClickListener(BindEmailActivity$$ViewBinder<? extends BindEmailActivity> binder, BindEmailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onConfirmClick(v);
    }
}
