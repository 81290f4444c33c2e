package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The report (ss133) was received, or the server says why not.
 */
class ReportListener implements Response.Listener<String> {
    private final HomepageActivity activity;

    ReportListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.success ? "举报成功" : answer.message);
    }
}
