/*
 * Opens the system image picker from a photo dialog shared by two screens. Each public constructor
 * takes that screen's dialog and album request code, and the private one stores them.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * A picture is picked from the album.
 */
class AlbumClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;
    private final int requestCode;

    AlbumClickListener(SignUpSetNameActivity activity) {
        // The dialog is read when the listener is built, so it must already exist on the activity
        // at that point.
        this(activity, activity.dialog, activity.REQUEST_ALBUM);
    }

    AlbumClickListener(SettingsInfoActivity activity) {
        this(activity, activity.photoDialog, activity.REQUEST_ALBUM);
    }

    private AlbumClickListener(Activity activity, Dialog dialog, int requestCode) {
        this.activity = activity;
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the picker starts, so it is gone when the user returns.
        dialog.dismiss();
        // The picked image comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }
}
