/*
 * Handles the reply to saving a common disease: a refused answer only shows the server's message.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

/**
 * A saved disease is remembered and the next step (the name) opens.
 */
class SignUpSelectDiseaseSaveListener implements Response.Listener<String> {
    private final SignUpSelectDiseaseActivity activity;
    private final String diseaseId;

    SignUpSelectDiseaseSaveListener(SignUpSelectDiseaseActivity activity, String diseaseId) {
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
        // Stored only after the server accepts it; SignUpSelectDiseaseLoadListener reads this key
        // to mark the choice on a later load.
        PrefsUtils.put(activity.mApplication, "disease_id", diseaseId);
        // Removes other_disease, so after this save only disease_id holds the choice.
        PrefsUtils.remove(activity.mApplication, "other_disease");
        // This activity is not finished, so Back from the name step returns to the disease grid;
        // the id also travels on as an extra.
        activity.startActivity(new Intent(activity, SignUpSetNameActivity.class).putExtra("disease_id", diseaseId));
    }
}
