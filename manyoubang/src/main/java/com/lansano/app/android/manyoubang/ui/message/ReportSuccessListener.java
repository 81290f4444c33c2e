/*
 * Any BaseActivity can use it. On success a fixed toast (举报成功) appears; otherwise the toast shows
 * the server's message text.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The report (ss133) is confirmed, or the server's message is shown.
 */
class ReportSuccessListener implements Response.Listener<String> {
    private final BaseActivity activity;

    ReportSuccessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Answer parses the raw reply, and only its success flag and message are read here.
        Answer answer = new Answer(response);
        activity.showShortToast(answer.success ? "举报成功" : answer.message);
    }
}
