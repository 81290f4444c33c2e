/*
 * Parses the whole reply into a DiseaseType with Gson, shows its disease name in the header text
 * and appends its details to the existing adapter.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.DiseaseType;

/**
 * The user's disease (ss50) heads its types, which fill the list.
 */
class DiseaseTypeSuccessListener implements Response.Listener<String> {
    private final DiseaseTypeActivity activity;

    DiseaseTypeSuccessListener(DiseaseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        DiseaseType type = new Gson().fromJson(response, DiseaseType.class);
        activity.tvType.setText(type.diseasename);
        // A reply without details leaves the list untouched; details are appended, not used to
        // replace earlier rows.
        if (type.diseasedetail != null) activity.adapter.addAll(type.diseasedetail);
    }
}
