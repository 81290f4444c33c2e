/*
 * Toasts the outcome of an email-bind request using Answer's success flag and message. On success
 * it finishes BindEmailActivity with a result.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Activity;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A bound address closes the page; otherwise the server's message is shown.
 */
class BindEmailSuccessListener implements Response.Listener<String> {
    private final BindEmailActivity activity;

    BindEmailSuccessListener(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.success ? "邮箱已绑定" : answer.message);
        if (answer.success) {
            // RESULT_OK is set before finish, so a caller that started this screen for a result
            // receives it. A refusal leaves the screen open for another try.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
