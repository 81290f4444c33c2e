package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

/**
 * Closes the city picker and keeps the city shown.
 */
class CityCancelListener implements View.OnClickListener {
    private final MyInfoActivity activity;

    CityCancelListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityDialog.dismiss();
    }
}
