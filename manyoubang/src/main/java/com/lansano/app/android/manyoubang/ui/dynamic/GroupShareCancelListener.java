/*
 * Only dismisses the dialog on cancel. The held activity is not used and nothing is shared.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.DialogInterface;

class GroupShareCancelListener implements DialogInterface.OnClickListener {
    private final ShareFriendSearchActivity activity;

    GroupShareCancelListener(ShareFriendSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
