package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * An accepted address (ss148) goes on to the user's details with the password typed here;
 * otherwise the server's message is shown.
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
            activity.startActivity(new Intent(activity, SettingsInfoActivity.class).putExtra("email", email).putExtra("pwd", pwd));
            activity.finish();
        }
    }
}
