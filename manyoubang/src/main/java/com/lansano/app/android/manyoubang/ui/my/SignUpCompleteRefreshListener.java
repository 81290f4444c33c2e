/*
 * Parses the reply as a JSON list of users and, only when it holds at least one, replaces the
 * completion page's adapter contents with it.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;
import java.util.List;

/**
 * Another page of fellow patients (ss160) replaces the grid.
 */
class SignUpCompleteRefreshListener implements Response.Listener<String> {
    private final SignUpCompleteActivity activity;

    SignUpCompleteRefreshListener(SignUpCompleteActivity activity) {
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
            users = null;
        }
        // An empty or unparsable page keeps the current users and only shows a no-more toast,
        // whereas SignUpCompleteUserListListener clears the grid in that case.
        if (users == null || users.isEmpty()) {
            activity.showShortToast("没有更多了");
            return;
        }
        // Clear before addAll, so the new page replaces the old one instead of being appended to
        // it.
        activity.adapter.clear();
        activity.adapter.addAll(users);
    }
}
