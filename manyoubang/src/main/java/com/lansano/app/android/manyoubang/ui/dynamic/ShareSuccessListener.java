/*
 * Handles the answer that gives the chat room for a contact picked on the search screen. A room id
 * in the Answer leads to openChat; otherwise the server's message is toasted. openChat is static
 * and takes the activity explicitly, so it can run without a listener instance. It passes the
 * activity's objectId and msgType on to ChatActivity.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The chat with the contact (im/ss15 answers its roomid) opens and sends the shared object as a
 * card.
 */
class ShareSuccessListener implements Response.Listener<String> {
    private final ShareFriendSearchActivity activity;
    /**
     * Passed to the chat as the user_name extra.
     */
    private final String targetName;

    ShareSuccessListener(ShareFriendSearchActivity activity, String targetName) {
        this.activity = activity;
        this.targetName = targetName;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        String roomId = answer.json.optString("roomid");
        // optString gives an empty string for a missing roomid, which is why the length is
        // checked. On failure the user stays on the search screen.
        if (!answer.success || roomId.length() == 0) {
            activity.showShortToast(answer.message);
            return;
        }
        openChat(activity, roomId, targetName);
    }

    static void openChat(ShareFriendSearchActivity activity, String roomId, String name) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("user_name", name);
        intent.putExtra("object_id", activity.objectId);
        intent.putExtra("msg_type", activity.msgType);
        activity.startActivity(intent);
        // Finishing after startActivity takes the search screen off the back stack.
        activity.finish();
    }
}
