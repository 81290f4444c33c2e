package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.Symptom;

/**
 * The disease's symptoms (ss67) fill the list, those the user has on the day chosen.
 */
class SymptomListResponseListener implements Response.Listener<String> {
    private final UpdateSymptomActivity activity;

    SymptomListResponseListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        activity.symptomStore = new SymptomStore(activity);
        activity.mListView.setAdapter(activity.symptomStore);
        activity.symptomStore.fill(new Gson().fromJson(response, Symptom.class));
    }
}
