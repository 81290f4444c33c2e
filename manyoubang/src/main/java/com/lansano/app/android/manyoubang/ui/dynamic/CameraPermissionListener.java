/*
 * TedPermission callback for SelectPhotoActivity. When the permission is granted it calls
 * openCamera. When it is denied it shows the ISTR642 toast and does not open the camera; the list
 * of denied permissions is not read.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.gun0912.tedpermission.PermissionListener;
import com.lansano.app.android.manyoubang.R;

import java.util.ArrayList;

/**
 * With the camera allowed a photo is taken; without, the screen says why.
 */
class CameraPermissionListener implements PermissionListener {
    private final SelectPhotoActivity activity;

    CameraPermissionListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.openCamera();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        activity.showShortToast(activity.getString(R.string.ISTR642));
    }
}
