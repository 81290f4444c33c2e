/*
 * Handles the reply to saving a less common disease: a refused answer only shows the server's
 * message and the page stays open.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A saved disease goes back to the common-disease step.
 */
class SignUpSelectOtherSaveListener implements Response.Listener<String> {
    private final SignUpSelectOtherDiseaseActivity activity;
    private final String diseaseId;

    SignUpSelectOtherSaveListener(SignUpSelectOtherDiseaseActivity activity, String diseaseId) {
        this.activity = activity;
        this.diseaseId = diseaseId;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // Result code 66 with the disease_id extra hands the id back to the activity that started
        // this one for a result; unlike the common-disease save, nothing is written to preferences
        // here.
        activity.setResult(66, new Intent().putExtra("disease_id", diseaseId));
        activity.finish();
    }
}
