package com.lansano.app.android.manyoubang.ui.message;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.gun0912.tedpermission.PermissionListener;
import com.lansano.app.android.manyoubang.R;

import java.util.ArrayList;

/**
 * With the camera allowed, a picture is taken into a new media entry (photoUri), which
 * onActivityResult sends or, on a cancel, deletes.
 */
class CameraPermissionListener implements PermissionListener {
    private final MYXMActivity activity;

    CameraPermissionListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
        activity.startActivityForResult(intent, MYXMActivity.REQUEST_CODE_CAMERA);
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        activity.showShortToast(activity.getString(R.string.ISTR642));
    }
}
