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
        Symptom symptom = new Gson().fromJson(response, Symptom.class);
        activity.symptomStore = new SymptomStore(activity);
        activity.mListView.setAdapter(activity.symptomStore);
        if (symptom.symtomdata != null) activity.symptomStore.appendData(symptom.symtomdata);
        if (symptom.user_selectedsymtom == null) return;
        for (Symptom.SymptomData mine : symptom.user_selectedsymtom) {
            for (Symptom.SymptomData data : symptom.symtomdata) {
                if (data.sympid.equals(mine.sympid)) activity.symptomStore.getSelectedData().add(data);
            }
        }
    }
}
