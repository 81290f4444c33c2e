/*
 * Receives the result of the camera permission request made by the name sign-up step.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.provider.MediaStore;
import com.gun0912.tedpermission.PermissionListener;
import com.lansano.app.android.manyoubang.R;
import java.util.ArrayList;

/**
 * With the camera allowed, a picture is taken into the face file.
 */
class CameraPermissionListener implements PermissionListener {
    private final SignUpSetNameActivity activity;

    CameraPermissionListener(SignUpSetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // The image is written to imageUri, and the activity's onActivityResult sees it under
        // REQUEST_CAMERA.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri), activity.REQUEST_CAMERA);
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        // A denial only shows the ISTR642 string, so no picture is taken.
        activity.showShortToast(activity.getString(R.string.ISTR642));
    }
}
