package com.lansano.app.android.manyoubang.ui.my;

import android.provider.MediaStore;
import android.view.View;

/**
 * Taking a picture needs the camera permission first.
 */
class CameraClickListener implements View.OnClickListener {
    private final SignUpSetNameActivity activity;

    CameraClickListener(SignUpSetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.requestCameraPermission();
    }
}
