/*
 * Parses a page of collected drugs with Gson as a list of Cure and hands it to the fragment's
 * onDataLoaded. Afterwards the empty hint is shown only if the adapter holds no rows at all.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Cure;
import java.util.ArrayList;
import java.util.List;

/**
 * The collected drugs (ss27): a page of them goes into the list; none at all shows the empty hint.
 */
class DrugCollectSuccessListener implements Response.Listener<String> {
    private final CollectDrugFragment fragment;

    DrugCollectSuccessListener(CollectDrugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            List<Cure> drugs = new Gson().fromJson(response, new TypeToken<List<Cure>>() {
            }.getType());
            // Gson returns null for an empty body, so an empty list is passed instead and
            // onDataLoaded still runs.
            fragment.onDataLoaded(fragment.adapter, drugs != null ? drugs : new ArrayList<Cure>());
            fragment.tvEmpty.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } catch (JsonSyntaxException e) {
            fragment.stopLoading();
            // The hint is computed from rows already in the adapter, so a bad later page keeps
            // earlier rows and hides the hint.
            fragment.tvEmpty.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
