package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The added cures (ss93) go back chosen (result 68, as JSON under "cure").
 */
class CureSuccessListener implements Response.Listener<String> {
    private final AddCureActivity activity;

    CureSuccessListener(AddCureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        try {
            Intent data = new Intent();
            data.putExtra("cure", new JSONObject(response).getJSONArray("rows").toString());
            activity.setResult(68, data);
            activity.finish();
        } catch (JSONException e) {
            activity.showShortToast("添加失败");
        }
    }
}
