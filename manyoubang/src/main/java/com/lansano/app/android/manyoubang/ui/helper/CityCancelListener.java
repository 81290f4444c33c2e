package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel closes the city dialog and keeps the city shown before.
 */
class CityCancelListener implements View.OnClickListener {
    private final Dialog cityDialog;

    CityCancelListener(Dialog cityDialog) {
        this.cityDialog = cityDialog;
    }

    @Override
    public void onClick(View v) {
        cityDialog.dismiss();
    }
}
