/*
 * Parses the disease list and builds a fresh DiseaseSelectionStore for MySelectDiseaseActivity. It
 * marks the entry whose name matches diseaseTag and attaches the store to the grid.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;
import java.util.List;

/**
 * The diseases (ss13 "getsmallgroup") fill the grid, with the user's current one marked.
 */
class DiseaseGroupsResponseListener implements Response.Listener<String> {
    private final MySelectDiseaseActivity activity;
    private final String diseaseTag;

    DiseaseGroupsResponseListener(MySelectDiseaseActivity activity, String diseaseTag) {
        this.activity = activity;
        this.diseaseTag = diseaseTag;
    }

    @Override
    public void onResponse(String response) {
        // Closed first, so the dialog goes away even when the reply cannot be read.
        activity.closeProgressDialog();
        List<Disease> diseases;
        try {
            diseases = new Gson().fromJson(response, new TypeToken<List<Disease>>() {
            }.getType());
        } catch (JsonParseException e) {
            diseases = null;
        }
        // A new store replaces any earlier one, so a repeated load does not add rows twice.
        activity.diseaseSelector = new DiseaseSelectionStore(activity);
        if (diseases != null) {
            activity.diseaseSelector.addAll(diseases);
            for (Disease d : diseases) {
                // Matched by name but stored by id. If two diseases share the name, the last one
                // wins.
                if (TextUtils.equals(diseaseTag, d.diseasename)) activity.diseaseSelector.setSelectedId(d.diseaseid);
            }
        }
        // The grid gets the store even when it is empty, and then shows no items.
        activity.gvDisease.setAdapter(activity.diseaseSelector);
    }
}
