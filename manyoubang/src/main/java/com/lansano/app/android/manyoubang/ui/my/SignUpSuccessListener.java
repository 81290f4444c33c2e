package com.lansano.app.android.manyoubang.ui.my;

import android.app.Activity;
import android.content.Intent;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A registered address ends this step; otherwise the server's message is shown.
 */
class SignUpSuccessListener implements Response.Listener<String> {
    private final SignUpUseEmailActivity activity;
    private final String email;
    private final String pwd;

    SignUpSuccessListener(SignUpUseEmailActivity activity, String email, String pwd) {
        this.activity = activity;
        this.email = email;
        this.pwd = pwd;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.message);
        if (answer.success) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("email", email));
            activity.finish();
        }
    }
}
