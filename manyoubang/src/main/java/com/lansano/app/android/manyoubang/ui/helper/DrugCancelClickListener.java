/*
 * Forwards any click on the bound view to the drug picker's OnCancelClick handler, keeping only
 * the target screen.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class DrugCancelClickListener implements View.OnClickListener {
    private final SelectDrugActivity target;

    DrugCancelClickListener(SelectDrugActivity$$ViewBinder<?> binder, SelectDrugActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.OnCancelClick();
    }
}
