/*
 * Closes the share confirmation dialog when its negative button is pressed; nothing is shared and
 * ShareFriendActivity stays open.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnClickListener {
    private final ShareFriendActivity activity;

    ShareCancelListener(ShareFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
