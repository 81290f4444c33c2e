package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.view.View;

/**
 * The search box opens the contact and group search, which shares the same object.
 */
class SearchClickListener implements View.OnClickListener {
    private final ShareFriendActivity activity;

    SearchClickListener(ShareFriendActivity activity) {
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
