/*
 * Parses the answer as a bare JSON array of Message rows and makes them the adapter's whole
 * contents.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Message;
import java.util.List;

/**
 * The contacts and groups (ss142) fill the list.
 */
class LoadFriendsResponseListener implements Response.Listener<String> {
    private final ShareFriendActivity activity;

    LoadFriendsResponseListener(ShareFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Message> friends;
        try {
            friends = new Gson().fromJson(response, new TypeToken<List<Message>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is treated as no list.
            friends = null;
        }
        // Unlike the groups drawer, the list is cleared before the null check, so a malformed or
        // empty answer leaves it empty instead of keeping old rows.
        activity.adapter.clear();
        if (friends != null) activity.adapter.addAll(friends);
    }
}
