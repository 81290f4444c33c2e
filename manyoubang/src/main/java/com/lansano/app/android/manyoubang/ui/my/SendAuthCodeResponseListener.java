package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A new code (ss11) replaces the one to check; otherwise the server's message is shown.
 */
class SendAuthCodeResponseListener implements Response.Listener<String> {
    private final VerifyAuthCodeActivity activity;

    SendAuthCodeResponseListener(VerifyAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        Answer answer = new Answer(response);
        if (answer.success) activity.authCode = answer.json.optString("code");
        activity.showShortToast(answer.message);
    }
}
