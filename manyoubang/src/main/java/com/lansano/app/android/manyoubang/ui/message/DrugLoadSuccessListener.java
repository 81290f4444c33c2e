package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The user's drugs (ss135 with pp80 "0") fill the header and the groups the list, as the cures do.
 */
class DrugLoadSuccessListener implements Response.Listener<String> {
    private final SelectDrugActivity activity;

    DrugLoadSuccessListener(SelectDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject data = CureLoadSuccessListener.listGroups(activity, activity.mListView, activity.tvEmpty, activity.drugAdapter = new DrugAdapter(activity), response);
        if (data != null) {
            activity.showDrugs(data);
        }
    }
}
