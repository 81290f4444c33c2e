/*
 * Dialog button handler that keeps the picked user's id and name from construction. On click it
 * passes both to the activity's shareMessage and leaves any dismissing to the dialog.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.DialogInterface;

/**
 * A confirmed contact first gets a chat with the user (im/ss15).
 */
class UserShareConfirmListener implements DialogInterface.OnClickListener {
    private final ShareFriendSearchActivity activity;
    private final String userId;
    private final String userName;

    UserShareConfirmListener(ShareFriendSearchActivity activity, String userId, String userName) {
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both values are fixed when the dialog is built, so every click shares with that same
        // user.
        activity.shareMessage(userId, userName);
    }
}
