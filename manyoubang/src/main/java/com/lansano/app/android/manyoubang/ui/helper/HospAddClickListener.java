/*
 * Forwards any click on the bound view to the add-hospital screen's onAddClick handler.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class HospAddClickListener implements View.OnClickListener {
    private final AddHospActivity target;

    HospAddClickListener(AddHospActivity$$ViewBinder<?> binder, AddHospActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onAddClick();
    }
}
