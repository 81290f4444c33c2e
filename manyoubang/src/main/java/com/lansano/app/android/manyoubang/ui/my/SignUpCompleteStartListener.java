/*
 * Handles the reply to the request that starts the account: a refused answer only shows the
 * server's message and leaves the page open. On success, one follow request goes out per user
 * checked in the adapter, and finishSignUp runs right after them without waiting for their
 * replies.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Once the account is started (ss13 "startmanyou"), the marked patients are followed and the home screen opens.
 */
class SignUpCompleteStartListener implements Response.Listener<String> {
    private final SignUpCompleteActivity activity;

    SignUpCompleteStartListener(SignUpCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // One call per checked user, so with three users checked there are three separate
        // requests; with none checked, nothing is sent before finishSignUp.
        for (User user : activity.adapter.checked) activity.submitUserInfo(user.userid);
        activity.finishSignUp();
    }
}
