/*
 * Fills the completion page's grid from a reply parsed as a JSON list of users.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;
import java.util.List;

/**
 * Fellow patients of the chosen disease (ss13 "getuserlist") fill the grid.
 */
class SignUpCompleteUserListListener implements Response.Listener<String> {
    private final SignUpCompleteActivity activity;

    SignUpCompleteUserListListener(SignUpCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        List<User> users;
        try {
            users = new Gson().fromJson(response, new TypeToken<List<User>>() {
            }.getType());
        } catch (JsonParseException e) {
            // Malformed JSON counts as no users instead of throwing in the callback.
            users = null;
        }
        // The grid is cleared before the parse result is checked, so an empty or bad reply leaves
        // an empty grid, unlike the refresh listener, which keeps the old page.
        activity.adapter.clear();
        if (users != null) activity.adapter.addAll(users);
    }
}
