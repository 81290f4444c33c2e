package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.entity.Chat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat rows, oldest first: the sender (with the time where the row shows it) over what was
 * sent. A picture's row opens the picture viewer.
 */
class ChatAdapter extends BaseAdapter {
    private final ChatActivity activity;
    private final List<Chat> list = new ArrayList<>();

    ChatAdapter(ChatActivity activity) {
        this.activity = activity;
    }

    List<Chat> getList() {
        return list;
    }

    void add(Chat chat) {
        list.add(chat);
    }

    void clear() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Chat getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Chat chat = list.get(position);
        String sender = chat.username == null ? "" : chat.username;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                "1".equals(chat.isShowTime) ? sender + "  " + chat.addtime : sender);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(describe(chat));
        convertView.setOnClickListener("2".equals(chat.msgtype) ? v -> showPhoto(chat) : null);
        return convertView;
    }

    /** A picture opens the viewer on the room's pictures, at this one. */
    private void showPhoto(Chat chat) {
        ArrayList<Chat> images = new ArrayList<>();
        for (Chat c : list) {
            if ("2".equals(c.msgtype)) images.add(c);
        }
        Intent intent = new Intent(activity, ChatShowPhotoActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("position", images.indexOf(chat));
        activity.startActivity(intent);
    }

    /**
     * A text shows itself, a picture "[图片]", and a shared card (msgtype 3 to 9, whose content is
     * the server's answer about the shared object) "[分享]" with the object's name.
     */
    static String describe(Chat chat) {
        if ("2".equals(chat.msgtype)) return "[图片]";
        if ("1".equals(chat.msgtype) || chat.msgtype == null) return chat.content == null ? "" : chat.content;
        String name = "";
        try {
            String content = chat.content == null ? "" : chat.content.trim();
            JSONObject json = content.startsWith("[") ? new JSONArray(content).optJSONObject(0) : new JSONObject(content);
            for (String key : new String[]{"roomname", "curename", "drugname", "username", "title"}) {
                if (json != null && json.optString(key).length() > 0) {
                    name = json.optString(key);
                    break;
                }
            }
        } catch (Exception e) {
            name = chat.content == null ? "" : chat.content;
        }
        return "[分享] " + name;
    }
}
