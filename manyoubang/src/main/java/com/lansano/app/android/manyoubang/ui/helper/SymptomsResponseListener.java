/*
 * Follows the same steps as the symptom reply, for SelectComplicationActivity: close the progress
 * dialog, make a new SymptomStore the adapter of mListView, then fill it with the Gson-parsed
 * Symptom reply.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.Symptom;
import com.lansano.app.android.manyoubang.ui.my.SymptomStore;

/**
 * The complications (ss67, pp81 "3") fill the list, those the user reported before chosen already.
 */
class SymptomsResponseListener implements Response.Listener<String> {
    private final SelectComplicationActivity activity;

    SymptomsResponseListener(SelectComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        // Assigning the store to activity.adapter as well as to the list keeps the activity's
        // field pointing at the store the list shows.
        activity.adapter = new SymptomStore(activity);
        activity.mListView.setAdapter(activity.adapter);
        activity.adapter.fill(new Gson().fromJson(response, Symptom.class));
    }
}
