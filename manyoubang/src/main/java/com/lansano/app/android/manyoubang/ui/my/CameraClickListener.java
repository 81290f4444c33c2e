/*
 * Starts a photo from either of two screens. The name sign-up step goes through a camera
 * permission request, while the settings info page opens the camera straight away.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Taking a picture; the name step asks for the camera permission first.
 */
class CameraClickListener implements View.OnClickListener {
    private final SignUpSetNameActivity activity;
    private final SettingsInfoActivity infoActivity;

    /**
     * Each constructor sets exactly one of the two fields, and onClick chooses its path by which
     * one is non-null.
     */
    CameraClickListener(SignUpSetNameActivity activity) {
        this.activity = activity;
        infoActivity = null;
    }

    CameraClickListener(SettingsInfoActivity activity) {
        this.activity = null;
        infoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.dialog.dismiss();
            activity.requestCameraPermission();
        } else {
            infoActivity.photoDialog.dismiss();
            // With EXTRA_OUTPUT the camera writes the full image to photoUri, and the result comes
            // back under REQUEST_CAMERA.
            infoActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, infoActivity.photoUri), infoActivity.REQUEST_CAMERA);
        }
    }
}
