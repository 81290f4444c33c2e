/*
 * Parses a follows, fans or contacts list with Gson and replaces the adapter's contents with it.
 * The adapter is created and attached on first use, and afterwards the empty hint reflects the row
 * count.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;
import java.util.List;

/**
 * The follows, fans or contacts (ss120) fill the list; none shows the empty hint.
 */
class FollowListResponseListener implements Response.Listener<String> {
    private final FollowOrFansActivity activity;

    FollowListResponseListener(FollowOrFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before parsing, so it also closes when the body is malformed.
        activity.closeProgressDialog();
        List<User> users;
        try {
            users = new Gson().fromJson(response, new TypeToken<List<User>>() {
            }.getType());
        } catch (JsonParseException e) {
            // A malformed body leaves the list and the empty hint exactly as they were.
            return;
        }
        if (activity.adapter == null) {
            activity.adapter = new UserListAdapter(activity);
            activity.mListView.setAdapter(activity.adapter);
        }
        // Clearing first means each response replaces the list, so a null result shows the empty
        // hint.
        activity.adapter.clear();
        if (users != null) activity.adapter.addAll(users);
        activity.tvEmpty.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
