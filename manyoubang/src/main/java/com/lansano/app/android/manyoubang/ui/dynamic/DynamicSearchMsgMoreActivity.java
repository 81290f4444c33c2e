/*
 * Searches chats stored on the device, not the server, for a keyword from the intent. It shows one
 * row per room that has a Message record, and fills the list in one pass during onCreate. Each row
 * takes room name, face and type from the room's first Message record. It also counts the matching
 * chats in that room. A tap opens MsgSearchResultActivity for the room with the same keyword.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.message.MsgSearchResultActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicSearchMsgMoreActivity extends BaseActivity {

    @Bind(R.id.dynamic_search_msg_more_lv)
    ListView mListView;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search_msg_more);
        ButterKnife.bind(this);

        // The keyword must be read before searchMessages, which puts it into the query;
        // ButterKnife.bind must already have set mListView, which the search fills.
        keyword = getIntent().getStringExtra("keyword");
        searchMessages();
    }

    /**
     * Left empty. onCreate reads the keyword and runs the search itself.
     */
    @Override
    protected void init() {

    }

    private void searchMessages() {
        showProgressDialog();
        // Opens the local database file "MYB.db" through xUtils DbUtils. The Chat and Message
        // tables are read from it.
        DbUtils dbUtils = DbUtils.create(this, "MYB.db");
        List<HashMap<String, String>> datas = new ArrayList<>();
        try {
            // Finds chats whose content contains the keyword anywhere and whose type is not
            // "sysmsg", ordered by addtime. A room's row uses the user id and content of its first
            // chat in that order.
            List<Chat> chats = dbUtils.findAll(Selector.from(Chat.class).where("content", "like", "%" + keyword + "%").and("type", "!=", "sysmsg").orderBy("addtime"));
            for (int i = 0; i < chats.size(); i++) {//每一条消息
                Chat chat = chats.get(i);
                // A room with no Message record gets no row, even when its chats match.
                Message message = dbUtils.findFirst(Selector.from(Message.class).where("roomid", "=", chat.roomid));
                if (message != null) {
                    boolean isExist = false;
                    for (HashMap<String, String> map : datas) {
                        // Skips a room that is already listed. The match is on room id.
                        if (TextUtils.equals(map.get("room_id"), chat.roomid)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        // Counts every matching chat in this room across the whole result. For
                        // chats in rooms A, B, A, room A counts 2 and shows the "2条相关聊天记录"
                        // summary, while room B counts 1 and shows its single chat's content.
                        int totalCount = 0;
                        for (int j = 0; j < chats.size(); j++) {
                            Chat roomChat = chats.get(j);
                            if (TextUtils.equals(roomChat.roomid, chat.roomid)) {
                                totalCount++;
                            }
                        }
                        HashMap<String, String> data = new HashMap<>();
                        data.put("user_id", chat.userid);
                        data.put("room_id", chat.roomid);
                        data.put("room_name", message.roomname);
                        data.put("room_face", message.roomface);
                        data.put("type_id", message.typeid);
                        data.put("total_count", String.valueOf(totalCount));
                        if (totalCount > 1) {
                            data.put("content", totalCount + "条相关聊天记录");
                        } else {
                            data.put("content", chat.content);
                        }
                        datas.add(data);
                    }
                }
            }
            // An adapter is set even when no room matched, which leaves the list empty.
            MsgSearchAdapter adapter  = new MsgSearchAdapter(this);
            adapter.setData(datas);
            mListView.setAdapter(adapter);
            closeProgressDialog();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.dynamic_search_msg_more_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is the map built in searchMessages. Its room_name and room_id are passed on with
        // the search keyword.
        HashMap<String, String> data = (HashMap<String, String>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, MsgSearchResultActivity.class);
        intent.putExtra("room_name", data.get("room_name"));
        intent.putExtra("room_id", data.get("room_id"));
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }
}
