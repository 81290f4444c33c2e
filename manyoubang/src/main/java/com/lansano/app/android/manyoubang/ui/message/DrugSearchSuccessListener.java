/*
 * Reads one page of results as a JSON array of Drug and passes it, together with the activity's
 * drugAdapter, to onDataLoaded.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Drug;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's drugs and cures (ss85) goes into the list.
 */
class DrugSearchSuccessListener implements Response.Listener<String> {
    private final SelectCureDrugActivity activity;

    DrugSearchSuccessListener(SelectCureDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Drug> drugs;
        try {
            drugs = new Gson().fromJson(response, new TypeToken<List<Drug>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON counts as an empty page rather than an error, so no parse toast is
            // shown.
            drugs = null;
        }
        // Gson returns null for an empty body or a JSON null; both become an empty list, so
        // onDataLoaded never gets null.
        activity.onDataLoaded(activity.drugAdapter, drugs == null ? new ArrayList<Drug>() : drugs);
    }
}
