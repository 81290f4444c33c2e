package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The code is on its way, or the server's message says why not.
 */
class AuthCodeSuccessListener implements Response.Listener<String> {
    private final BindPhoneActivity activity;

    AuthCodeSuccessListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.success ? "验证码已发送" : answer.message);
    }
}
