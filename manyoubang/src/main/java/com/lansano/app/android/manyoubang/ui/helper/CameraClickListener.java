/*
 * Closes the photo dialog and hands off to requestCameraPermission; no capture starts here.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

/**
 * "拍照" asks for the camera first.
 */
class CameraClickListener implements View.OnClickListener {
    private final AddDrugActivity activity;

    CameraClickListener(AddDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        activity.requestCameraPermission();
    }
}
