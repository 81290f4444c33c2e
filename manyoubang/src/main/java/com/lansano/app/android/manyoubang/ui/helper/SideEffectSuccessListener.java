package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The added side effects (ss94, with their ids) go back chosen (result 76, JSON under "side_effect").
 */
class SideEffectSuccessListener implements Response.Listener<String> {
    private final AddSideEffectActivity activity;

    SideEffectSuccessListener(AddSideEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        try {
            Intent data = new Intent();
            data.putExtra("side_effect", new JSONObject(response).getJSONArray("rows").toString());
            activity.setResult(76, data);
            activity.finish();
        } catch (JSONException e) {
            activity.showShortToast("添加失败");
        }
    }
}
