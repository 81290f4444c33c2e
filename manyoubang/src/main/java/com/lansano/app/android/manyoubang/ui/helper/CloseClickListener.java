/*
 * Forwards the close button's clicks to SelectHospActivity's OnCloseClick; the clicked view is not
 * passed on.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final SelectHospActivity target;

    CloseClickListener(SelectHospActivity$$ViewBinder<?> binder, SelectHospActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.OnCloseClick();
    }
}
