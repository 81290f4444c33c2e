/*
 * Each click on the bound view calls AddSideEffectActivity.onOkClick; the clicked view and the
 * binder argument are both ignored.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class SideEffectOkClickListener implements View.OnClickListener {
    private final AddSideEffectActivity target;

    SideEffectOkClickListener(AddSideEffectActivity$$ViewBinder<?> binder, AddSideEffectActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onOkClick();
    }
}
