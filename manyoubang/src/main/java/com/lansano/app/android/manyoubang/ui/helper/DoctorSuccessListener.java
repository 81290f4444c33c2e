/*
 * Reads expert_id and expert_name from the JSON reply, returns them to the calling screen as
 * string extras with the result code, and finishes.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The added doctor (ss92) goes back as the one chosen (result 74, "expert_id" and "expert_name").
 */
class DoctorSuccessListener implements Response.Listener<String> {
    private final AddDoctorActivity activity;

    DoctorSuccessListener(AddDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        try {
            JSONObject json = new JSONObject(response);
            Intent data = new Intent();
            // getString throws if either key is missing, so a partial reply returns nothing and
            // shows the adding-failed toast instead.
            data.putExtra("expert_id", json.getString("expert_id"));
            data.putExtra("expert_name", json.getString("expert_name"));
            activity.setResult(74, data);
            activity.finish();
        } catch (JSONException e) {
            activity.showShortToast("添加失败");
        }
    }
}
