/*
 * Receives the outcome of the camera permission request: granted starts the capture, denied shows
 * a toast.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;
import android.provider.MediaStore;

import com.gun0912.tedpermission.PermissionListener;
import com.lansano.app.android.manyoubang.R;

import java.util.ArrayList;

/**
 * With the camera allowed, the drug's picture is taken into the photo file.
 */
class CameraPermissionListener implements PermissionListener {
    private final AddDrugActivity activity;

    CameraPermissionListener(AddDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // EXTRA_OUTPUT makes the camera write the full image to photoUri, so photoUri must be set
        // before this runs; the result returns under cameraRequest.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri), activity.cameraRequest);
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        // No capture starts; the user sees the ISTR642 string as a toast.
        activity.showShortToast(activity.getString(R.string.ISTR642));
    }
}
