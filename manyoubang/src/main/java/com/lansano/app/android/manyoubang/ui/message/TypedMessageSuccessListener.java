package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lidroid.xutils.exception.DbException;

/**
 * The server's answer about a shared object (a room, cure, drug, user or post) becomes the
 * content of the card message already sent, which is then shown and stored.
 */
class TypedMessageSuccessListener implements Response.Listener<String> {
    private final ChatActivity activity;
    private final Chat msg;

    TypedMessageSuccessListener(ChatActivity activity, Chat msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onResponse(String response) {
        msg.content = response;
        activity.chatAdapter.add(msg);
        activity.chatAdapter.notifyDataSetChanged();
        activity.mListView.setSelection(activity.chatAdapter.getCount() - 1);
        try {
            activity.dbUtils.save(msg);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
