/*
 * Parses the reply as a JSON list of diseases, builds a fresh adapter from it, marks the id stored
 * earlier under disease_id, and sets that adapter on the grid.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import java.util.List;

/**
 * The common diseases (ss13 "getsmallgroup") fill the grid, with an earlier choice marked.
 */
class SignUpSelectDiseaseLoadListener implements Response.Listener<String> {
    private final SignUpSelectDiseaseActivity activity;

    SignUpSelectDiseaseLoadListener(SignUpSelectDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        List<Disease> diseases;
        try {
            diseases = new Gson().fromJson(response, new TypeToken<List<Disease>>() {
            }.getType());
        } catch (JsonParseException e) {
            // Malformed JSON is treated as no diseases, so the grid still gets an adapter, only an
            // empty one.
            diseases = null;
        }
        // A new adapter on every load, so a second load never appends to the first list.
        activity.adapter = new DiseaseSelectionStore(activity);
        if (diseases != null) activity.adapter.addAll(diseases);
        // Reads the id that SignUpSelectDiseaseSaveListener stores under disease_id, with an empty
        // default when nothing has been saved.
        activity.adapter.setSelectedId((String) PrefsUtils.get(activity.mApplication, "disease_id", ""));
        // The adapter is attached only after it is filled and marked, so the grid's first layout
        // already shows the selection.
        activity.gvDisease.setAdapter(activity.adapter);
    }
}
