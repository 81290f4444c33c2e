package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The assistant's history is cleared on the server (ss108); the assistant's chat reloads its (now
 * empty) rows on result 39.
 */
class CleanListener implements Response.Listener<String> {
    private final MYXMSettingActivity activity;

    CleanListener(MYXMSettingActivity activity) {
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
        activity.setResult(39);
    }
}
