/*
 * Success callback for the room list load: it closes the progress dialog, parses the body with
 * Gson, and gives the rows to the room adapter as its groups.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.MybRoom;

/**
 * The user's rooms (ss29), grouped, fill the list to pick from.
 */
class RoomListSuccessListener implements Response.Listener<String> {
    private final DynamicSendSelectRoomActivity activity;

    RoomListSuccessListener(DynamicSendSelectRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        MybRoom rooms;
        // Malformed JSON and an empty body both leave rooms null, which shows a failure toast and
        // keeps the list as it was.
        try {
            rooms = new Gson().fromJson(response, MybRoom.class);
        } catch (JsonSyntaxException e) {
            rooms = null;
        }
        if (rooms == null) {
            activity.showShortToast("加载失败");
            return;
        }
        activity.roomAdapter.setGroups(rooms.rows);
    }
}
