/*
 * Turns the friend-search answer into User rows. If Answer reports failure, only its message is
 * shown. Otherwise each trinfos entry of each group becomes one User, and a new UserAdapter over
 * the whole list is set on the activity's mListView, so rows from an earlier search do not stay.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.dynamic.UserAdapter;
import com.lansano.app.android.manyoubang.utils.Answer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends (ss48) by the first letter of their names: params.trgroups[{groupname,
 * trinfos[{interlocu, mindname}]}]; each user keeps its letter as pinyin for the side bar.
 */
class CreateChatSearchSuccessListener implements Response.Listener<String> {
    private final CreateChatActivity activity;

    CreateChatSearchSuccessListener(CreateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        List<User> users = new ArrayList<>();
        JSONObject params = answer.json.optJSONObject("params");
        // A missing params or trgroups gives an empty list, and the list view is still given a
        // new, empty adapter.
        JSONArray groups = params == null ? null : params.optJSONArray("trgroups");
        // The null check is part of the loop condition, so a null groups skips the loop; for
        // example, two groups with 3 and 1 entries give 4 users in that order.
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            JSONArray infos = group.optJSONArray("trinfos");
            // A group without trinfos adds no users, but the next groups are still read.
            for (int j = 0; infos != null && j < infos.length(); j++) {
                JSONObject info = infos.optJSONObject(j);
                User user = new User();
                user.pinyin = group.optString("groupname");
                user.userid = info.optString("interlocu");
                user.username = info.optString("mindname");
                users.add(user);
            }
        }
        // This runs on every successful answer, so the list always shows only the latest search.
        activity.mListView.setAdapter(new UserAdapter(activity, users));
    }
}
