package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The server's copy of the history is cleared too (im/ss125); the chat reloads its (now empty) rows on result 42.
 */
class CleanMsgSuccessListener implements Response.Listener<String> {
    private final RoomSettingsActivity activity;

    CleanMsgSuccessListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.showShortToast("聊天记录已清空");
        activity.setResult(42);
    }
}
