/*
 * Forwards any click on the bound view to the add-drug screen's onAddClick handler.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class DrugAddClickListener implements View.OnClickListener {
    private final AddDrugActivity target;

    DrugAddClickListener(AddDrugActivity$$ViewBinder<?> binder, AddDrugActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onAddClick();
    }
}
