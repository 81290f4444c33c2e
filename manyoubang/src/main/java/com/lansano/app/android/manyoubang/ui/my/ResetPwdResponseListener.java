package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * With the new password set (ss146) the login screen comes back; otherwise the server's message is shown.
 */
class ResetPwdResponseListener implements Response.Listener<String> {
    private final RetrieveUpdatePwdActivity activity;

    ResetPwdResponseListener(RetrieveUpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeDialog();
        Answer answer = new Answer(response);
        activity.showShortToast(answer.message);
        if (answer.success) {
            activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        }
    }
}
