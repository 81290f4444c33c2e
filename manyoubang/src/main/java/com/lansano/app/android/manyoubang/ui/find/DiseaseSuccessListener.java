/*
 * Parses the disease statistics with Gson. On success it fills the header, builds a DiseaseAdapter
 * from the same object and attaches it and the section click listener to the pinned list. A parse
 * failure or a missing diseaseid_tit_type only shows a toast.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.FindDisease;

/**
 * The disease's statistics (ss42) give the header with its charts and the sectioned list of
 * symptoms, drugs and therapies.
 */
class DiseaseSuccessListener implements Response.Listener<String> {
    private final DiseaseActivity activity;

    DiseaseSuccessListener(DiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before parsing, so it goes away whatever the outcome.
        activity.closeProgressDialog();
        FindDisease disease;
        try {
            disease = new Gson().fromJson(response, FindDisease.class);
        } catch (JsonSyntaxException e) {
            disease = null;
        }
        // Bad JSON and a missing diseaseid_tit_type both count as a failed load, leaving the
        // header and list untouched.
        if (disease == null || disease.diseaseid_tit_type == null) {
            activity.showShortToast("加载失败");
            return;
        }
        activity.showDiseaseHeader(disease);
        // The adapter is stored on the activity because DiseaseSectionClickListener looks up
        // tapped rows through activity.adapter.
        activity.adapter = new DiseaseAdapter(activity, disease);
        activity.mPListView.setAdapter(activity.adapter);
        activity.mPListView.setOnItemClickListener(new DiseaseSectionClickListener(activity));
    }
}
