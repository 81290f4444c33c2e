/*
 * Parses the answer as a bare JSON array of groups with Gson and makes it the drawer adapter's
 * contents.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Group;

import java.util.List;

/**
 * The groups to switch to (ss52) fill the drawer's list.
 */
class GroupTypeResponseListener implements Response.Listener<String> {
    private final GroupTypeFragment fragment;

    GroupTypeResponseListener(GroupTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        List<Group> groups;
        try {
            groups = new Gson().fromJson(response, new TypeToken<List<Group>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is treated as no list.
            groups = null;
        }
        // Only a parsed list replaces the contents, and clearing first stops repeated loads from
        // duplicating groups; on a failed or null parse, such as an empty body, the old groups
        // stay and no error is shown.
        if (groups != null) {
            fragment.adapter.clear();
            fragment.adapter.addAll(groups);
        }
    }
}
