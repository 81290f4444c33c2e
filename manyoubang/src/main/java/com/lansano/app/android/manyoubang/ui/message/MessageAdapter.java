package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.entity.MyxmMsg;
import com.lansano.app.android.manyoubang.utils.Answer;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation with the assistant, oldest first: who wrote it (mtype "1" the user, else the
 * assistant) and when, over the text or "[图片]". A photo's row opens the photo viewer on the
 * conversation's photos, at this one.
 */
class MessageAdapter extends ArrayAdapter<MyxmMsg> {
    private final MYXMActivity activity;

    MessageAdapter(MYXMActivity activity) {
        super(activity, 0);
        this.activity = activity;
    }

    /** The messages of an answer (ss102, ss104), oldest first; none when it failed. */
    static List<MyxmMsg> parse(Answer answer) {
        List<MyxmMsg> messages = new Gson().fromJson(answer.json.optString("messages", "[]"), new TypeToken<List<MyxmMsg>>() {
        }.getType());
        return answer.success && messages != null ? messages : new ArrayList<MyxmMsg>();
    }

    void addMessage(MyxmMsg msg) {
        add(msg);
    }

    /** An older page goes above the rows already shown. */
    void addOlder(List<MyxmMsg> older) {
        for (int i = 0; i < older.size(); i++) insert(older.get(i), i);
    }

    void clearMessages() {
        clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final MyxmMsg msg = getItem(position);
        String sender = "1".equals(msg.mtype) ? "我" : "慢友小秘";
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(sender + "  " + msg.addtime);
        boolean photo = "1".equals(msg.ispfile);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(photo ? "[图片]" : msg.content);
        convertView.setOnClickListener(photo ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoto(msg);
            }
        } : null);
        return convertView;
    }

    /** A photo sent from here is still the local file; one from the server is at its picaddr. */
    private static String photoUrl(MyxmMsg msg) {
        return TextUtils.isEmpty(msg.picaddr) ? "file://" + msg.content : ApiConfig.IMAGE_URL + msg.picaddr;
    }

    private void showPhoto(MyxmMsg msg) {
        ArrayList<String> images = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < getCount(); i++) {
            MyxmMsg m = getItem(i);
            if (!"1".equals(m.ispfile)) continue;
            if (m == msg) position = images.size();
            images.add(photoUrl(m));
        }
        Intent intent = new Intent(activity, MessageShowPhotoActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
