/*
 * The dialog closes, fastjson parses the users, local chat matches are fetched, the adapter is
 * filled, and the item click listener is rebound to these same lists.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The users matching the keyword (ss112, kind 3; the search's usual wrapper: under sdata1 an
 * object whose smsg0 is 1 on success and whose smsg1 holds the rows) go above the rooms whose
 * local chat records hold it. A user opens the homepage, a room the room's matching records.
 */
class SearchSuccessListener implements Response.Listener<String> {
    private final MsgSearchActivity activity;
    private final String keyword;

    SearchSuccessListener(MsgSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed first, so it goes away even when parsing fails.
        activity.closeDialog();
        List<User> users = new ArrayList<>();
        try {
            JSONObject json = JSON.parseObject(response);
            // The key names come from string resources, not literals.
            String dataKey = activity.getString(R.string.sdata1);
            // A reply without the data key leaves users empty, and the chat records are still
            // searched.
            if (json != null && json.containsKey(dataKey)) {
                // The value under the data key is read as text and parsed again into an object.
                JSONObject data = JSON.parseObject(json.getString(dataKey));
                // Only smsg0 equal to 1 counts as success. Any other value leaves users empty,
                // with no toast.
                if (data.getIntValue(activity.getString(R.string.smsg0)) == 1) {
                    List<User> rows = JSON.parseArray(data.getString(activity.getString(R.string.smsg1)), User.class);
                    // A null array keeps the empty list, so setData never receives null from here.
                    if (rows != null) users = rows;
                }
            }
        } catch (JSONException e) {
            // Bad JSON shows a toast but does not stop the local chat search below.
            activity.showShortToast("搜索失败");
        }
        // Final copies let the click listener use the same lists the adapter shows.
        final List<User> userList = users;
        final List<HashMap<String, String>> chatList = activity.searchChats(keyword);
        activity.resultAdapter.setData(userList, chatList);
        if (activity.resultAdapter.getCount() == 0) {
            activity.showShortToast("没有找到相关的联系人或聊天记录");
        }
        // The listener is replaced on each search, so clicks index into the newest lists. Header
        // clicks do nothing.
        activity.mPListView.setOnItemClickListener(new FindSearchPinnedHeaderListView.SectionItemClickListener() {
            @Override
            public void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id) {
            }

            @Override
            public void onSectionItemClick(AdapterView<?> parent, View view, int section, int index, long id) {
                if (section == 0) {
                    // index is the row within its section, so it maps straight into userList or
                    // chatList.
                    activity.openHomepage(index, userList);
                } else {
                    activity.openSearchResult(index, chatList, keyword);
                }
            }
        });
    }
}
