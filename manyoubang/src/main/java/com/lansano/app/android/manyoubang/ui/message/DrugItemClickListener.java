package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import org.json.JSONObject;

/**
 * A row of the user's drugs asks whether to send it.
 */
class DrugItemClickListener implements View.OnClickListener {
    private final SelectDrugActivity activity;
    private final JSONObject drug;

    DrugItemClickListener(SelectDrugActivity activity, JSONObject drug) {
        this.activity = activity;
        this.drug = drug;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSendDrug(drug.optString("id"));
    }
}
