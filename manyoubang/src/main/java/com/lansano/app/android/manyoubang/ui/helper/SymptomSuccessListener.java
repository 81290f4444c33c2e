/*
 * On the symptom reply, the progress dialog closes, a new SymptomStore becomes both
 * activity.symptomStore and the list view's adapter, and the Gson-parsed Symptom reply fills it.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.Symptom;
import com.lansano.app.android.manyoubang.ui.my.SymptomStore;

/**
 * The symptoms (ss67) fill the list, those the user reported before chosen already.
 */
class SymptomSuccessListener implements Response.Listener<String> {
    private final SelectSymptomActivity activity;

    SymptomSuccessListener(SelectSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        // A new store is built on each reply, so each reply starts from an empty store and does
        // not add to the rows of an earlier one.
        activity.symptomStore = new SymptomStore(activity);
        activity.mListView.setAdapter(activity.symptomStore);
        activity.symptomStore.fill(new Gson().fromJson(response, Symptom.class));
    }
}
