/*
 * Builds an Answer from the raw response, shows its message as a toast whatever the outcome, and
 * only when it reports success sets a result and closes the activity.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.app.Activity;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The labels are followed (ss10): the screen closes; otherwise the server's message is shown.
 */
public class SaveLabelsResponseListener implements Response.Listener<String> {
    private final GestureActivity activity;

    protected SaveLabelsResponseListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.message);
        if (answer.success) {
            // RESULT_OK is set before finish so that the screen that started this activity
            // receives it in onActivityResult.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
