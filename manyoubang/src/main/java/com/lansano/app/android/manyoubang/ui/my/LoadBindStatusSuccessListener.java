/*
 * Fills the five account labels on AccountBindActivity from the JSON held by an Answer built from
 * the response.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The bound phone, QQ, Weibo, WeChat and e-mail accounts (ss131).
 */
class LoadBindStatusSuccessListener implements Response.Listener<String> {
    private final AccountBindActivity activity;

    LoadBindStatusSuccessListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // optString returns an empty string for any missing key, so an account absent from the
        // response shows as a blank label.
        activity.tvPhoneNumber.setText(answer.json.optString("phone"));
        activity.tvQQNumber.setText(answer.json.optString("qq"));
        activity.tvWbNumber.setText(answer.json.optString("weibo"));
        activity.tvWXNumber.setText(answer.json.optString("weixin"));
        activity.tvEmailNumber.setText(answer.json.optString("email"));
    }
}
