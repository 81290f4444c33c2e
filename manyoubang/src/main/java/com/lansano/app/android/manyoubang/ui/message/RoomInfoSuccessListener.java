package com.lansano.app.android.manyoubang.ui.message;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room (im/ss109) gives the title, with its member count, and the room's kind (typeId) that
 * the settings screen is opened with.
 */
class RoomInfoSuccessListener implements Response.Listener<String> {
    private final ChatActivity activity;

    RoomInfoSuccessListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject room = new JSONObject(response);
            activity.typeId = room.optString("typeid");
            String name = room.optString("roomname", activity.userName);
            String count = room.optString("count_user");
            activity.tvTitle.setText(TextUtils.isEmpty(count) ? name : name + "(" + count + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
