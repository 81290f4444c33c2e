/*
 * Screen for searching messages. init puts a SearchResultAdapter on the pinned-header list and an
 * editor-action listener on the keyword box. search posts the keyword to the server, and
 * searchChats scans the local chat database for matches, grouped by room. The two open methods
 * start the homepage or the per-room result screen from an index into a list the caller holds.
 * Network requests are queued under TAG, the tag onDestroy cancels.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgSearchActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(MsgSearchActivity.class);

    @Bind(R.id.common_header_search_edt)
    EditText edtKeyword;
    @Bind(R.id.msg_search_plv)
    FindSearchPinnedHeaderListView mPListView;
    SearchResultAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_search);
        ButterKnife.bind(this);
        // init runs after ButterKnife.bind because it uses edtKeyword and mPListView, which are
        // null until bound.
        init();
    }

    @Override
    protected void init() {
        resultAdapter = new SearchResultAdapter();
        mPListView.setAdapter(resultAdapter);
        edtKeyword.setHint(getString(R.string.ISTR504));
        edtKeyword.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @OnClick(R.id.common_header_search_cancel)
    public void onCancelClick(View view) {
        finish();
    }

    final void search(String keyword) {
        // The progress dialog is shown before the request is queued. The keyword is passed to the
        // success listener as well as to the request parameters.
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp32), "3");
        params.put(getString(R.string.pp102), keyword);

        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss112) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        PostRequest request = new PostRequest(url, params, new SearchSuccessListener(this, keyword), new SearchErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    final void openHomepage(int i, List<User> userList) {
        Intent intent = new Intent(this, HomepageActivity.class);
        // i must be a valid index into userList, or List.get throws IndexOutOfBoundsException.
        User user = userList.get(i);
        intent.putExtra("user_id", user.userid);
        intent.putExtra("user_name", user.username);
        startActivity(intent);
    }

    final void openSearchResult(int i, List<HashMap<String, String>> chatSearchList, String keyword) {
        Intent intent = new Intent(this, MsgSearchResultActivity.class);
        // The map is expected to carry room_name and room_id as searchChats builds them; a missing
        // key puts a null extra.
        HashMap<String, String> chatSearch = chatSearchList.get(i);
        intent.putExtra("room_name", chatSearch.get("room_name"));
        intent.putExtra("room_id", chatSearch.get("room_id"));
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    final List<HashMap<String, String>> searchChats(String keyword) {
        // Opens the local database on every call. The returned list is never null, and after a
        // DbException it holds only the rooms added before the failure.
        DbUtils db = DbUtils.create(this, "MYB.db");
        List<HashMap<String, String>> chatSearchList = new ArrayList<>();
        try {
            // Matches chats whose content contains the keyword anywhere and skips rows of type
            // sysmsg. An empty keyword gives the pattern %%, which matches every such chat with
            // non-null content.
            List<Chat> chatList = db.findAll(Selector.from(Chat.class).where("content", "like", "%" + keyword + "%")
                    .and("type", "!=", "sysmsg"));
            for (int i = 0, k = chatList.size(); i < k; i++) {
                Chat chat = chatList.get(i);
                // Room details come from the first Message row with the same room id; a chat whose
                // room has no such row is skipped.
                Message message = db.findFirst(Selector.from(Message.class).where("roomid", "=", chat.roomid));
                if (message == null) {
                    continue;
                }
                boolean isContainsRoom = false;
                // A room already listed is recognised by its id matching an entry's room_id.
                // So only the first matching chat of each room builds an entry.
                for (HashMap<String, String> chatSearch : chatSearchList) {
                    if (TextUtils.equals(chatSearch.get("room_id"), chat.roomid)) {
                        isContainsRoom = true;
                        break;
                    }
                }
                if (!isContainsRoom) {
                    // total counts every matching chat of this room in the whole result, including
                    // those after the current index. Example: chats A and B in room r1 and C in r2
                    // give two entries: r1 with total 2 and content "2" plus the fixed suffix, and
                    // r2 with total 1 and C's own text.
                    int total = 0;
                    for (int j = 0, m = chatList.size(); j < m; j++) {
                        Chat c = chatList.get(j);
                        if (TextUtils.equals(c.roomid, chat.roomid)) {
                            total++;
                        }
                    }
                    HashMap<String, String> chatSearch = new HashMap<>();
                    chatSearch.put("user_id", chat.userid);
                    chatSearch.put("room_id", chat.roomid);
                    chatSearch.put("room_name", message.roomname);
                    chatSearch.put("room_face", message.roomface);
                    chatSearch.put("type_id", message.typeid);
                    chatSearch.put("total_count", String.valueOf(total));
                    if (total > 1) {
                        chatSearch.put("content", total + "条相关聊天记录");
                    } else {
                        chatSearch.put("content", chat.content);
                    }
                    chatSearchList.add(chatSearch);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return chatSearchList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any request still queued under this screen's tag, which search also used.
        mApplication.cancelAll((Object) TAG);
    }
}
