package com.lansano.app.android.manyoubang.ui.dynamic;

import android.app.Activity;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The group's labels are followed (ss10): the screen closes; otherwise the server's message is
 * shown.
 */
class SaveLabelsSuccessListener implements Response.Listener<String> {
    private final JoinGroupActivity activity;

    SaveLabelsSuccessListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.message);
        if (answer.success) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
