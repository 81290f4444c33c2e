/*
 * Cancel in the photo dialog only dismisses it; neither the album nor the camera opens.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final AddDrugActivity activity;

    CancelClickListener(AddDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
    }
}
