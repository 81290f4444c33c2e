/*
 * Forwards a tap on the location view to SelectHospActivity.OnLocationClick.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    private final SelectHospActivity target;

    /**
     * Only the target activity is kept.
     */
    LocationClickListener(SelectHospActivity$$ViewBinder<?> binder, SelectHospActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.OnLocationClick();
    }
}
