/*
 * Starts ShareFriendSearchActivity with this screen's objectId and msgType. Both are read when the
 * click happens, so they must already have been set by init. This screen stays open underneath
 * because finish is not called.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Intent;
import android.view.View;
import com.lansano.app.android.manyoubang.ui.dynamic.ShareFriendSearchActivity;

/**
 * The search box opens the contact and group search, which shares the same object.
 */
class ShareFriendSearchClickListener implements View.OnClickListener {
    private final ShareFriendActivity activity;

    ShareFriendSearchClickListener(ShareFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareFriendSearchActivity.class);
        intent.putExtra("object_id", activity.objectId);
        intent.putExtra("msg_type", activity.msgType);
        activity.startActivity(intent);
    }
}
