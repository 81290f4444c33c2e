package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * A picture is picked from the album.
 */
class AlbumClickListener implements View.OnClickListener {
    private final SignUpSetNameActivity activity;

    AlbumClickListener(SignUpSetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), activity.REQUEST_ALBUM);
    }
}
