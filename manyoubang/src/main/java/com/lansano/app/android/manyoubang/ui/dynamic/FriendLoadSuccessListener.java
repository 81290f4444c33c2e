/*
 * Parses the response with Gson into a Message list and replaces the share adapter's contents with
 * it.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Message;

import java.util.List;

/**
 * The contacts and groups (ss142) fill the list.
 */
class FriendLoadSuccessListener implements Response.Listener<String> {
    private final ShareFriendActivity activity;

    FriendLoadSuccessListener(ShareFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Message> friends;
        try {
            friends = new Gson().fromJson(response, new TypeToken<List<Message>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is handled as if no data came back.
            friends = null;
        }
        // The list is cleared before adding, so a failed parse or a null result empties it rather
        // than keeping old entries.
        activity.friendAdapter.clear();
        if (friends != null) activity.friendAdapter.addAll(friends);
    }
}
