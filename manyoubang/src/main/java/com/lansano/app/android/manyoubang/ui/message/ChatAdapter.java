package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat rows, oldest first: the sender (with the time where the row shows it) over what was
 * sent: a text, a picture, or a card's name and picture. A picture's row opens the picture viewer.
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.msg_chat_item, parent, false);
        }
        Chat chat = list.get(position);
        String sender = chat.username == null ? "" : chat.username;
        ((TextView) convertView.findViewById(R.id.msg_chat_item_tv_name)).setText(
                "1".equals(chat.isShowTime) ? sender + "  " + chat.addtime : sender);
        boolean picture = "2".equals(chat.msgtype);
        TextView content = (TextView) convertView.findViewById(R.id.msg_chat_item_tv_content);
        content.setText(picture ? "" : describe(chat));
        content.setVisibility(picture ? View.GONE : View.VISIBLE);
        // A picture sent from here has no room yet and is still the local file; a card shows the
        // face of the user or room it shares.
        JSONObject card = picture ? null : card(chat);
        String face = card == null ? "" : card.optString("face", card.optString("roomface"));
        String image = picture ? (TextUtils.isEmpty(chat.roomid) ? "file://" : ApiConfig.IMAGE_URL) + chat.picaddr
                : face.isEmpty() ? null : ApiConfig.IMAGE_URL + face;
        ImageView iv = (ImageView) convertView.findViewById(R.id.msg_chat_item_iv);
        iv.setVisibility(image == null ? View.GONE : View.VISIBLE);
        if (image != null) {
            Picasso.with(activity).load(image).placeholder(R.drawable.dl_img_loading).error(R.drawable.dl_img_error).into(iv);
        }
        convertView.setOnClickListener(picture ? v -> showPhoto(chat) : null);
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
     * A text shows itself, and a shared card (msgtype 3 to 9, whose content is the server's answer
     * about the shared object) "[分享]" with the object's name.
     */
    static String describe(Chat chat) {
        if ("1".equals(chat.msgtype) || chat.msgtype == null) return chat.content == null ? "" : chat.content;
        JSONObject json = card(chat);
        String name = json == null && chat.content != null ? chat.content : "";
        for (String key : new String[]{"roomname", "curename", "drugname", "username", "title"}) {
            if (json != null && json.optString(key).length() > 0) {
                name = json.optString(key);
                break;
            }
        }
        return "[分享] " + name;
    }

    /** A card's content as JSON (a list's first row), null where it is none. */
    private static JSONObject card(Chat chat) {
        if ("1".equals(chat.msgtype) || chat.msgtype == null) return null;
        try {
            String content = chat.content == null ? "" : chat.content.trim();
            return content.startsWith("[") ? new JSONArray(content).optJSONObject(0) : new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }
}
