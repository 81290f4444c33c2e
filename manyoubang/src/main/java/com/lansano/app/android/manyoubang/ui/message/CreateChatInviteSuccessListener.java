/*
 * Handles the answer to opening a conversation with a friend. Answer parses the response, and the
 * roomid in its json decides the outcome rather than its success flag. With a room id it starts
 * ChatActivity for that room and closes the friend picker.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The conversation with the chosen friend (im/ss15) opens in the chat.
 */
class CreateChatInviteSuccessListener implements Response.Listener<String> {
    private final CreateChatActivity activity;
    private final User user;

    CreateChatInviteSuccessListener(CreateChatActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        String roomId = answer.json.optString("roomid");
        // A missing or empty roomid counts as a failure: the server's message is shown and the
        // friend picker stays open.
        if (TextUtils.isEmpty(roomId)) {
            activity.showShortToast(answer.message);
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("room_id", roomId);
        // The name comes from the User chosen in the picker, not from the response.
        intent.putExtra("user_name", user.username);
        activity.startActivity(intent);
        // Finishing here takes the friend picker off the back stack, so leaving the chat does not
        // return to it.
        activity.finish();
    }
}
