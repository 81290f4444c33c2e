/*
 * Parses the drug guide response into a DrugGuide array and shows it by installing a fresh
 * DrugGuideAdapter on DrugGuideActivity's list; the progress dialog closes first in every case.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.DrugGuide;

import java.util.Arrays;

/**
 * The cure's drug guide (ss7) fills the list, one row per section.
 */
class DrugGuideSuccessListener implements Response.Listener<String> {
    private final DrugGuideActivity activity;

    DrugGuideSuccessListener(DrugGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        DrugGuide[] guides;
        try {
            guides = new Gson().fromJson(response, DrugGuide[].class);
        } catch (JsonSyntaxException e) {
            guides = null;
        }
        // Bad JSON or an empty body gives a short load-failed toast and keeps the list as it was.
        if (guides == null) {
            activity.showShortToast("加载失败");
            return;
        }
        // A new adapter for each response replaces any earlier one rather than adding to it.
        activity.adapter = new DrugGuideAdapter(activity);
        activity.adapter.addAll(Arrays.asList(guides));
        activity.mListView.setAdapter(activity.adapter);
    }
}
