/*
 * Parses a JSON list of RoomInfo with Gson and passes it to FindRoomActivity.onDataLoaded with
 * roomAdapter. It then shows tvEmpty only when the adapter ends up with no rows.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of rooms (ss156) goes into the list; an empty list shows the empty hint.
 */
class RoomListResponseListener implements Response.Listener<String> {
    private final FindRoomActivity activity;

    RoomListResponseListener(FindRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<RoomInfo> rooms;
        try {
            rooms = new Gson().fromJson(response, new TypeToken<List<RoomInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // A malformed body ends loading here, since the onDataLoaded path below is skipped.
            activity.stopLoading();
            activity.showShortToast("加载失败");
            return;
        }
        // A JSON null body counts as an empty page rather than a failure.
        activity.onDataLoaded(activity.roomAdapter, rooms == null ? new ArrayList<RoomInfo>() : rooms);
        activity.tvEmpty.setVisibility(activity.roomAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
