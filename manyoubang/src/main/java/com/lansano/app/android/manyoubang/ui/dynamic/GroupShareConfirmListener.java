package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.DialogInterface;

/**
 * A confirmed group opens its chat, which sends the shared object as a card.
 */
class GroupShareConfirmListener implements DialogInterface.OnClickListener {
    private final ShareFriendSearchActivity activity;
    private final String groupId;

    GroupShareConfirmListener(ShareFriendSearchActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareSuccessListener.openChat(activity, groupId, null);
    }
}
