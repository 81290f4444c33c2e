/*
 * TedPermission callback for SelectPhotoActivity's storage request. A grant calls initData to load
 * the photos. A denial shows the ISTR642 toast and loads nothing.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.gun0912.tedpermission.PermissionListener;
import com.lansano.app.android.manyoubang.R;

import java.util.ArrayList;

/**
 * With the albums readable the photos are loaded; without, the screen says why.
 */
class StoragePermissionListener implements PermissionListener {
    private final SelectPhotoActivity activity;

    StoragePermissionListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.initData();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        activity.showShortToast(activity.getString(R.string.ISTR642));
    }
}
