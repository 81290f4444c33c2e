package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import com.gun0912.tedpermission.PermissionListener;
import com.lansano.app.android.manyoubang.R;
import java.util.ArrayList;

/**
 * With the camera allowed, a picture is taken into a new gallery entry (request 2), which is
 * removed again if the camera is cancelled.
 */
class CameraPermissionListener2 implements PermissionListener {
    private final TopicCommentActivity activity;

    CameraPermissionListener2(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri), 2);
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        activity.showShortToast(activity.getString(R.string.ISTR642));
    }
}
