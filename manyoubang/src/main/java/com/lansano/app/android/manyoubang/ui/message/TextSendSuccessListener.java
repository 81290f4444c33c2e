package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lidroid.xutils.exception.DbException;

/**
 * A link the server's check (ss139) lets through is sent as a text; a refused one shows the
 * server's message.
 */
class TextSendSuccessListener implements Response.Listener<String> {
    private final ChatActivity activity;
    private final String content;

    TextSendSuccessListener(ChatActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        try {
            activity.sendTextMessage(content);
        } catch (DbException | RuntimeException e) {
            e.printStackTrace();
            activity.showShortToast("发送失败");
        }
    }
}
