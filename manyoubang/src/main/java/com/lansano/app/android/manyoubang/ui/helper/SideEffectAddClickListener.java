/*
 * Forwards a tap on the add view to AddSideEffectActivity.onAddClick.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class SideEffectAddClickListener implements View.OnClickListener {
    private final AddSideEffectActivity target;

    /**
     * Only the target activity is kept.
     */
    SideEffectAddClickListener(AddSideEffectActivity$$ViewBinder<?> binder, AddSideEffectActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onAddClick();
    }
}
