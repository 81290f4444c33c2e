/*
 * Turns a search response into the two sections of the activity's searchAdapter and links taps on
 * them to the share dialogs. Gson parses the body into the nested Result holder, the lists go to
 * the adapter, and only then is a click listener set on the pinned-header list, so taps read the
 * lists that were just set. Each response replaces the previous click listener.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.List;

/**
 * The search (ss144) answers {groups: [...], users: [...]}; tapping a group or a contact asks
 * whether to share with it.
 */
class SearchSuccessListener implements Response.Listener<String> {
    private final ShareFriendSearchActivity activity;

    SearchSuccessListener(ShareFriendSearchActivity activity) {
        this.activity = activity;
    }

    static class Result {
        List<Message> groups;
        List<User> users;
    }

    @Override
    public void onResponse(String response) {
        Result result;
        // A syntax error and a null parse both fall back to an empty Result, whose two lists stay
        // null.
        try {
            result = new Gson().fromJson(response, Result.class);
        } catch (JsonSyntaxException e) {
            result = null;
        }
        if (result == null) result = new Result();
        activity.searchAdapter.setData(result.groups, result.users);
        // An empty result still reaches the listener setup below; the toast is the only extra
        // step.
        if (activity.searchAdapter.getCount() == 0) {
            activity.showShortToast("没有找到相关的联系人或群组");
        }
        activity.mPListView.setOnItemClickListener(new FindSearchPinnedHeaderListView.SectionItemClickListener() {
            @Override
            public void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id) {
            }

            @Override
            public void onSectionItemClick(AdapterView<?> parent, View view, int section, int index, long id) {
                // Section 0 indexes the groups and every other section indexes the users, which
                // matches the order passed to setData.
                if (section == 0) {
                    Message group = activity.searchAdapter.groups.get(index);
                    activity.showShareToGroupDialog(group.roomid, group.roomname);
                } else {
                    User user = activity.searchAdapter.users.get(index);
                    activity.showShareToUserDialog(user.userid, user.username);
                }
            }
        });
    }
}
