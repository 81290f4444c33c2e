/*
 * Starts ShareFriendActivity with the activity's roomId as object_id and the string "9" as
 * msg_type. It is a plain startActivity, so no result comes back to RoomSettingsActivity.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.view.View;

import com.lansano.app.android.manyoubang.ui.dynamic.ShareFriendActivity;

/**
 * Inviting means sharing the room's card (msg_type 9) with friends.
 */
class AddUserClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    AddUserClickListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareFriendActivity.class);
        intent.putExtra("object_id", activity.roomId);
        intent.putExtra("msg_type", "9");
        activity.startActivity(intent);
    }
}
