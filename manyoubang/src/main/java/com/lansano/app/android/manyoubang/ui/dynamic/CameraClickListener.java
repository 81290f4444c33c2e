/*
 * Dismisses photoDialog before calling requestCameraPermission, so the dialog is already gone
 * however the permission request ends.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

/**
 * Taking a picture needs the camera permission first.
 */
class CameraClickListener implements View.OnClickListener {
    private final TopicCommentActivity activity;

    CameraClickListener(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        activity.requestCameraPermission();
    }
}
