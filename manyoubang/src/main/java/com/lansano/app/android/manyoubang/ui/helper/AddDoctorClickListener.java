/*
 * Forwards the add button's clicks to AddDoctorActivity's onAddClick; the clicked view is not
 * passed on.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class AddDoctorClickListener implements View.OnClickListener {
    private final AddDoctorActivity target;

    AddDoctorClickListener(AddDoctorActivity$$ViewBinder<?> binder, AddDoctorActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onAddClick();
    }
}
