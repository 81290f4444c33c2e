/*
 * Handles the reply to a disease save. The progress dialog closes first. A failure shows the
 * server's message and keeps the screen open, while success returns the disease to the caller and
 * finishes.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A saved disease goes back to the "my" tab.
 */
class SaveDiseaseResponseListener implements Response.Listener<String> {
    private final MySelectDiseaseActivity activity;
    private final String disease;

    SaveDiseaseResponseListener(MySelectDiseaseActivity activity, String disease) {
        this.activity = activity;
        this.disease = disease;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // Custom result code 6 rather than RESULT_OK, so the receiver has to test for 6 and read
        // the "disease" extra, which holds the string given at construction.
        activity.setResult(6, new Intent().putExtra("disease", disease));
        activity.finish();
    }
}
