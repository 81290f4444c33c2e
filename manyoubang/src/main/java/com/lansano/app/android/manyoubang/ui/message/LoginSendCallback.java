package com.lansano.app.android.manyoubang.ui.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lidroid.xutils.exception.DbException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the packets the chat socket sends after the login: each is a 4-byte big-endian length and
 * a Chat in JSON. Messages (normalmsg, sysmsg) are stored, and those of this room are shown; the
 * first batch of them (what came while the user was away) is announced by the unread hint.
 */
class LoginSendCallback implements DataCallback {
    private final ChatActivity activity;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private boolean firstBatch = true;

    LoginSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        byte[] bytes = bb.getAllByteArray();
        pending.write(bytes, 0, bytes.length);
        byte[] data = pending.toByteArray();
        int offset = 0;
        int received = 0;
        while (data.length - offset >= 4) {
            int length = ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                    | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
            if (data.length - offset - 4 < length) break;
            String json = new String(data, offset + 4, length, StandardCharsets.UTF_8);
            offset += 4 + length;
            try {
                if (receive(new Gson().fromJson(json, Chat.class))) received++;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        pending.reset();
        pending.write(data, offset, data.length - offset);
        if (firstBatch && received > 0) {
            firstBatch = false;
            final int unread = received;
            activity.runOnUiThread(() -> activity.showUnreadPopup(unread));
        }
    }

    /** Stores the message and shows it if it is this room's; true for this room's messages. */
    private boolean receive(final Chat chat) {
        if (chat == null || !("normalmsg".equals(chat.type) || "sysmsg".equals(chat.type))) return false;
        chat.id = 0;
        activity.runOnUiThread(() -> {
            try {
                activity.dbUtils.save(chat);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (TextUtils.equals(chat.roomid, activity.roomId)) {
                activity.chatAdapter.add(chat);
                activity.chatAdapter.notifyDataSetChanged();
                activity.mListView.setSelection(activity.chatAdapter.getCount() - 1);
            }
        });
        return TextUtils.equals(chat.roomid, activity.roomId);
    }
}
