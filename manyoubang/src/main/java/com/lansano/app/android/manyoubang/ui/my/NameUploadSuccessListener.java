/*
 * Handles the save reply for a name and acts only when Answer reports success.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A saved name goes back to the profile.
 */
class NameUploadSuccessListener implements Response.Listener<String> {
    private final UpdateNameActivity activity;
    private final String name;

    NameUploadSuccessListener(UpdateNameActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // On failure the server's message is shown and the screen stays open for another try.
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // The application's stored username is updated before the screen closes.
        activity.mApplication.setUsername(name);
        // The result is set before finish so the caller receives code 34 with the name under
        // "name".
        activity.setResult(34, new Intent().putExtra("name", name));
        activity.finish();
    }
}
