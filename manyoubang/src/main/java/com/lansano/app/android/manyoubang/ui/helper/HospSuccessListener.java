/*
 * Handles the reply to an add-hospital request. It hands the new hospital's id and name back to
 * the previous screen as that screen's result, or keeps the add screen open with a failure toast
 * when the reply cannot be read.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The added hospital (ss91) goes back to the search as the one chosen (result 72).
 */
class HospSuccessListener implements Response.Listener<String> {
    private final AddHospActivity activity;

    HospSuccessListener(AddHospActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Closed before parsing, so the dialog goes away whether parsing succeeds or throws.
        activity.closeProgressDialog();
        try {
            JSONObject json = new JSONObject(response);
            Intent data = new Intent();
            // A reply that is not JSON, or that lacks "hospid" or "hospname", throws here and goes
            // to the catch block.
            data.putExtra("hosp_id", json.getString("hospid"));
            data.putExtra("hosp_name", json.getString("hospname"));
            // Result code 72 with the extras "hosp_id" and "hosp_name" is what the opener reads.
            activity.setResult(72, data);
            activity.finish();
        } catch (JSONException e) {
            activity.showShortToast("添加失败");
        }
    }
}
