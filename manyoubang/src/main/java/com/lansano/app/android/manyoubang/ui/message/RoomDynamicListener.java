/*
 * Gson parses the reply as a JSON array of Notice, and the result goes to onDataLoaded along with
 * the screen's adapter.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the news of the user's rooms (ss30) goes into the list.
 */
class RoomDynamicListener implements Response.Listener<String> {
    private final MybRoomDynamicActivity activity;

    RoomDynamicListener(MybRoomDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<Notice> notices;
        try {
            // The anonymous TypeToken subclass keeps the List<Notice> element type, which erasure
            // would otherwise lose.
            notices = new Gson().fromJson(response, new TypeToken<List<Notice>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            notices = null;
        }
        // A malformed reply, or one that Gson parses to null, becomes an empty list, so
        // onDataLoaded never receives null.
        activity.onDataLoaded(activity.adapter, notices == null ? new ArrayList<Notice>() : notices);
    }
}
