/*
 * Handles the server's reply to a setting change made on MYXMSettingActivity. The raw response is
 * wrapped in Answer, and only a failure produces anything visible: the server's message as a short
 * toast.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A setting the server refused (ss106) shows its message.
 */
class UpdateSettingListener implements Response.Listener<String> {
    private final MYXMSettingActivity activity;

    UpdateSettingListener(MYXMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
        }
    }
}
