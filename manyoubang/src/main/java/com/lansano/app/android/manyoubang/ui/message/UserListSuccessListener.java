/*
 * Parses the user-list response with Gson into User objects and replaces the adapter's contents
 * with them. The progress dialog is closed before parsing.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;

import java.util.List;

/**
 * The user's contacts (ss120) fill the list of cards to send.
 */
class UserListSuccessListener implements Response.Listener<String> {
    private final SelectUserActivity activity;

    UserListSuccessListener(SelectUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed first, so it disappears even when the reply cannot be parsed.
        activity.closeProgressDialog();
        List<User> users;
        try {
            users = new Gson().fromJson(response, new TypeToken<List<User>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is treated like an empty result: the list is cleared and nothing is
            // added.
            users = null;
        }
        // Clearing first makes each reply replace the old list instead of appending to it.
        activity.userAdapter.clear();
        if (users != null) activity.userAdapter.addAll(users);
        activity.userAdapter.notifyDataSetChanged();
    }
}
