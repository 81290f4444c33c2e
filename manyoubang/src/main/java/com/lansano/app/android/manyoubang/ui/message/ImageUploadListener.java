package com.lansano.app.android.manyoubang.ui.message;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * An uploaded picture (im/ss41 answers its server path as picaddr) is sent on the socket and
 * stored: the newest picture row not yet sent (no roomid) takes the server path and the room.
 */
class ImageUploadListener implements Response.Listener<String> {
    private final ChatActivity activity;

    ImageUploadListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String picaddr;
        try {
            picaddr = new JSONObject(response).optString("picaddr");
        } catch (JSONException e) {
            picaddr = "";
        }
        if (TextUtils.isEmpty(picaddr)) {
            activity.showShortToast("图片上传失败");
            return;
        }
        List<Chat> list = activity.chatAdapter.getList();
        for (int i = list.size() - 1; i >= 0; i--) {
            Chat msg = list.get(i);
            if ("2".equals(msg.msgtype) && TextUtils.isEmpty(msg.roomid)) {
                msg.picaddr = picaddr;
                msg.roomid = activity.roomId;
                activity.sendPacket(new Gson().toJson(msg));
                try {
                    activity.dbUtils.save(msg);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
