package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选一张: the dialog closes and the gallery picks a picture, which onActivityResult sends.
 */
class AlbumClickListener implements View.OnClickListener {
    private final MYXMActivity activity;

    AlbumClickListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, MYXMActivity.REQUEST_CODE_ALBUM);
    }
}
