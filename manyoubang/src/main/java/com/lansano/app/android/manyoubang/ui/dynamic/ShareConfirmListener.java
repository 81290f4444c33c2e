package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.DialogInterface;
import android.content.Intent;

import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;

/**
 * A confirmed share opens the chat with the contact or group, which sends the object as a card
 * (msg_type and object_id) once it is connected.
 */
class ShareConfirmListener implements DialogInterface.OnClickListener {
    private final ShareFriendActivity activity;
    private final Message message;

    ShareConfirmListener(ShareFriendActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("room_id", message.roomid);
        intent.putExtra("user_name", message.roomname);
        intent.putExtra("object_id", activity.objectId);
        intent.putExtra("msg_type", activity.msgType);
        activity.startActivity(intent);
        activity.finish();
    }
}
