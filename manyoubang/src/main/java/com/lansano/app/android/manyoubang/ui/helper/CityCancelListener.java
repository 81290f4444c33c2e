package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

/**
 * Cancel closes the city dialog and keeps the city shown before.
 */
class CityCancelListener implements View.OnClickListener {
    private final AddHospActivity activity;

    CityCancelListener(AddHospActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityDialog.dismiss();
    }
}
