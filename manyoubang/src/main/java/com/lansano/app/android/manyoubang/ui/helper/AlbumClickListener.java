/*
 * Closes the photo dialog and opens an image picker for the drug's picture.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;
import android.view.View;

/**
 * The drug's picture is picked from the album.
 */
class AlbumClickListener implements View.OnClickListener {
    private final AddDrugActivity activity;

    AlbumClickListener(AddDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), activity.albumRequest);
    }
}
