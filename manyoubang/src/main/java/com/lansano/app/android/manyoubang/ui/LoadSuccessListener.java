package com.lansano.app.android.manyoubang.ui;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The server's resolution of the link (ss139) is opened: its "url" when it gives one, the link
 * as asked otherwise.
 */
class LoadSuccessListener implements Response.Listener<String> {
    private final MybWebViewActivity activity;
    private final String url;

    LoadSuccessListener(MybWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        String resolved = answer.json.optString("url");
        activity.mWebView.loadUrl(answer.success && !TextUtils.isEmpty(resolved) ? resolved : url);
    }
}
