package com.lansano.app.android.manyoubang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.ui.message.AtMeActivity;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;
import com.lansano.app.android.manyoubang.ui.message.CommentMeActivity;
import com.lansano.app.android.manyoubang.ui.message.CreateChatActivity;
import com.lansano.app.android.manyoubang.ui.message.CreateRoomByFaceActivity;
import com.lansano.app.android.manyoubang.ui.message.DocReplyActivity;
import com.lansano.app.android.manyoubang.ui.message.MYXMActivity;
import com.lansano.app.android.manyoubang.ui.message.MsgSearchActivity;
import com.lansano.app.android.manyoubang.ui.message.MybRoomDynamicActivity;
import com.lansano.app.android.manyoubang.ui.message.QRCodeScanActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The messages tab: the user's rooms and chats, each with its last message and unread count, under
 * the entries to @me, comments to me, doctors' replies, the assistant and the rooms' news. The
 * rows come from the local message table (MYB.db) at once and from the server (ss142) when the tab
 * shows; a room's newer local chat row (what ChatActivity sent or received) is its last message.
 * Opening a room reads its unread messages, which the home screen takes off its badge.
 */
public class MsgFragment extends UserVisibleHintFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = LogUtils.makeLogTag(MsgFragment.class);

    public interface UnreadCountListener {
        void onUnreadCountChanged(int unread);
    }

    ListView mListView;
    RoomAdapter roomAdapter;
    MYBApplication app;
    DbUtils dbUtils;
    UnreadCountListener unreadCountListener;
    /**
     * The unread messages read here since the home's count was loaded; the home shows its count
     * less these.
     */
    int readCount;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UnreadCountListener) {
            unreadCountListener = (UnreadCountListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msg_list, container, false);
    }

    @Override
    protected void onUserVisible() {
        // Set up once, on the first visible event that has a view; the rooms reload on each one.
        if (app == null) {
            View root = getView();
            if (root == null) return;
            app = MYBApplication.getInstance();
            dbUtils = DbUtils.create(getActivity(), "MYB.db");
            mListView = (ListView) root.findViewById(R.id.msg_lv);
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.msg_list_header, mListView, false);
            mListView.addHeaderView(header);
            // the entries and the screens they open
            header.findViewById(R.id.msg_header_myxm).setOnClickListener(new EntryClickListener(MYXMActivity.class));
            header.findViewById(R.id.msg_header_at_me).setOnClickListener(new EntryClickListener(AtMeActivity.class));
            header.findViewById(R.id.msg_header_comment_me).setOnClickListener(new EntryClickListener(CommentMeActivity.class));
            header.findViewById(R.id.msg_header_doc_reply).setOnClickListener(new EntryClickListener(DocReplyActivity.class));
            header.findViewById(R.id.msg_header_room_dynamic).setOnClickListener(new EntryClickListener(MybRoomDynamicActivity.class));
            root.findViewById(R.id.msg_tv_search).setOnClickListener(new EntryClickListener(MsgSearchActivity.class));
            root.findViewById(R.id.msg_tv_scan).setOnClickListener(new EntryClickListener(QRCodeScanActivity.class));
            root.findViewById(R.id.msg_tv_face).setOnClickListener(new EntryClickListener(CreateRoomByFaceActivity.class));
            root.findViewById(R.id.msg_tv_create_chat).setOnClickListener(new EntryClickListener(CreateChatActivity.class));
            roomAdapter = new RoomAdapter(getActivity());
            mListView.setAdapter(roomAdapter);
            mListView.setOnItemClickListener(this);
        }
        showRooms(loadLocalRooms());
        loadRooms();
    }

    @Override
    protected void onUserInvisible() {
    }

    /** The rooms of the message table, pinned ones first, then by their last message. */
    private List<Message> loadLocalRooms() {
        try {
            List<Message> rooms = dbUtils.findAll(Selector.from(Message.class).orderBy("lastmsgtime", true));
            List<Message> pinned = new ArrayList<>();
            for (Message room : rooms) {
                if (TextUtils.equals("1", room.istop)) pinned.add(room);
            }
            rooms.removeAll(pinned);
            rooms.addAll(0, pinned);
            return rooms;
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void loadRooms() {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss142)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        PostRequest request = new PostRequest(url, params, new RoomsListener(), new RoomsErrorListener());
        app.addToRequestQueue(request, TAG);
    }

    /**
     * The server's rooms replace the table's rows; the unread counts are the server's, which the
     * home's count also holds, so nothing read here is left to take off it.
     */
    void onRoomsLoaded(List<Message> rooms) {
        try {
            dbUtils.dropTable(Message.class);
            for (Message room : rooms) dbUtils.save(room);
        } catch (DbException e) {
            e.printStackTrace();
        }
        readCount = 0;
        showRooms(rooms);
    }

    /** Shows the rooms, each with the newest of its last message and its newest local chat row. */
    private void showRooms(List<Message> rooms) {
        for (Message room : rooms) {
            try {
                Chat chat = dbUtils.findFirst(Selector.from(Chat.class).where("roomid", "=", room.roomid).orderBy("id", true));
                if (chat != null && chat.addtime != null
                        && (room.lastmsgtime == null || chat.addtime.compareTo(room.lastmsgtime) > 0)) {
                    room.lastmsgcontent = chat.content;
                    room.lastmsgtime = chat.addtime;
                    room.lastusername = chat.username;
                    room.msgtype = chat.msgtype;
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            room.hasunread = room.urcount > 0 ? "1" : "0";
        }
        roomAdapter.clear();
        roomAdapter.addAll(rooms);
    }

    /** A room opens its chat; its unread messages are read there. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (!(item instanceof Message)) return;
        Message room = (Message) item;
        if (room.urcount > 0) {
            readCount += room.urcount;
            room.urcount = 0;
            room.hasunread = "0";
            try {
                dbUtils.save(room);
            } catch (DbException e) {
                e.printStackTrace();
            }
            roomAdapter.notifyDataSetChanged();
            if (unreadCountListener != null) unreadCountListener.onUnreadCountChanged(readCount);
        }
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("room_id", room.roomid);
        intent.putExtra("user_name", room.roomname);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (app != null) {
            app.cancelAll(TAG);
        }
    }

    /** An entry of the tab: opens its screen. */
    class EntryClickListener implements View.OnClickListener {
        private final Class<?> screen;

        EntryClickListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(), screen));
        }
    }

    class RoomsListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            List<Message> rooms;
            try {
                rooms = new Gson().fromJson(response, new TypeToken<List<Message>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                rooms = null;
            }
            if (rooms != null) onRoomsLoaded(rooms);
        }
    }

    class RoomsErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (getActivity() != null) ((BaseActivity) getActivity()).showShortToast("加载失败，请检查网络");
        }
    }

    /**
     * A room's row: its name (with the member count of a group), the last message with its sender,
     * the time and the unread count.
     */
    static class RoomAdapter extends ItemListAdapter<Message> {

        RoomAdapter(android.content.Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.msg_list_item;
        }

        @Override
        public View getView(int position, View convertView, ViewHolder holder) {
            Message room = getList().get(position);
            String name = room.roomname == null ? "" : room.roomname;
            if (!TextUtils.equals("0", room.typeid) && !TextUtils.isEmpty(room.count_user)) {
                name += "(" + room.count_user + ")";
            }
            ((TextView) holder.findView(R.id.msg_item_tv_name)).setText(name);
            ((TextView) holder.findView(R.id.msg_item_tv_content)).setText(lastMessage(room));
            ((TextView) holder.findView(R.id.msg_item_tv_time)).setText(room.lastmsgtime == null ? "" : room.lastmsgtime);
            TextView count = (TextView) holder.findView(R.id.msg_item_tv_count);
            count.setText(room.urcount > 99 ? "99+" : String.valueOf(room.urcount));
            count.setVisibility(room.urcount > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }

        /** A text shows itself, a picture "[图片]" and anything else "[分享]", after its sender. */
        static String lastMessage(Message room) {
            if (TextUtils.isEmpty(room.lastmsgcontent) && TextUtils.isEmpty(room.msgtype)) return "";
            String content;
            if (TextUtils.equals("2", room.msgtype)) content = "[图片]";
            else if (TextUtils.isEmpty(room.msgtype) || TextUtils.equals("1", room.msgtype)) content = room.lastmsgcontent;
            else content = "[分享]";
            return TextUtils.isEmpty(room.lastusername) ? content : room.lastusername + ": " + content;
        }
    }
}
