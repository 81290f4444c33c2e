/*
 * Takes the first entry of the reply's rows array and returns its cureid as the "id" extra and its
 * name as "name", with the result code, then finishes. A missing piece shows the adding-failed
 * toast.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The added drug (ss93) goes back to the drug picker as the one picked (result 70, "id" and "name").
 */
class DrugUploadListener implements Response.Listener<String> {
    private final AddDrugActivity activity;

    DrugUploadListener(AddDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        try {
            // Only index 0 is used; an empty rows array throws JSONException and is handled like a
            // malformed reply.
            JSONObject drug = new JSONObject(response).getJSONArray("rows").getJSONObject(0);
            Intent data = new Intent();
            data.putExtra("id", drug.getString("cureid"));
            data.putExtra("name", drug.getString("name"));
            activity.setResult(70, data);
            activity.finish();
        } catch (JSONException e) {
            activity.showShortToast("添加失败");
        }
    }
}
