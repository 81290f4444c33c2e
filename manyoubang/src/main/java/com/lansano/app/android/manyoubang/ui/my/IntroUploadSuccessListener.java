/*
 * Reads the upload answer through Answer and returns the submitted text to the screen that opened
 * UpdateIntroActivity.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A saved introduction goes back to the profile.
 */
class IntroUploadSuccessListener implements Response.Listener<String> {
    private final UpdateIntroActivity activity;
    private final String intro;

    IntroUploadSuccessListener(UpdateIntroActivity activity, String intro) {
        this.activity = activity;
        this.intro = intro;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // On failure the server's message is shown and the screen stays open for another try.
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // The caller receives result code 33 and the text kept at construction under the "intro"
        // extra, not anything read from the response.
        activity.setResult(33, new Intent().putExtra("intro", intro));
        activity.finish();
    }
}
