/*
 * Closes photoDialog first and then starts the system picker on external image storage with
 * request code 1, so the chosen picture comes back to TopicCommentActivity under that code.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * A picture is picked from the album (request 1).
 */
class AlbumClickListener implements View.OnClickListener {
    private final TopicCommentActivity activity;

    AlbumClickListener(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
