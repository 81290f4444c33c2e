/*
 * Parses a room-dynamics response into Notice objects with Gson and passes them, with the
 * fragment's adapter, to MybRoomDynamicFragment.onDataLoaded, then shows tvEmpty only when the
 * adapter holds no rows.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of room dynamics (ss30) goes into the list; an empty list shows the empty hint.
 */
class DynamicSuccessListener implements Response.Listener<String> {
    private final MybRoomDynamicFragment fragment;

    DynamicSuccessListener(MybRoomDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<Notice> notices;
        try {
            notices = new Gson().fromJson(response, new TypeToken<List<Notice>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            notices = null;
        }
        // Bad JSON or an empty body becomes an empty page rather than an error, so onDataLoaded
        // still runs, with zero notices.
        fragment.onDataLoaded(fragment.adapter, notices == null ? new ArrayList<Notice>() : notices);
        // Checked after onDataLoaded has handled this page, so the hint reflects the whole list
        // rather than this page alone.
        fragment.tvEmpty.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
