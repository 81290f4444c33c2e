/*
 * Forwards the add button's clicks, with the clicked view, to SelectSideEffectActivity's
 * oAddClick.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    private final SelectSideEffectActivity target;

    AddClickListener(SelectSideEffectActivity$$ViewBinder<?> binder, SelectSideEffectActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.oAddClick(v);
    }
}
