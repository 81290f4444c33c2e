package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * 拍一张: the dialog closes and the camera is asked for.
 */
class CameraClickListener implements View.OnClickListener {
    private final MYXMActivity activity;

    CameraClickListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        activity.requestCameraPermission();
    }
}
