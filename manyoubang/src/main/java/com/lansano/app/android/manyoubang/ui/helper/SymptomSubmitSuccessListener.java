/*
 * Handles the reply to a symptom submission. The progress dialog closes first. The reply's rows
 * array is then turned by Gson into SymptomData items, which are set as the activity's result
 * under "list" with code 78 before the activity finishes.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Symptom;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The added symptoms (ss90, with their ids) go back to the symptom picker chosen (result 78, "list").
 */
class SymptomSubmitSuccessListener implements Response.Listener<String> {
    private final AddSymptomActivity activity;

    SymptomSubmitSuccessListener(AddSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        try {
            // A reply that is not a JSON object or that has no rows array throws JSONException.
            // The add-failed toast is then shown, and the activity stays open with no result set.
            ArrayList<Symptom.SymptomData> added = new Gson().fromJson(new JSONObject(response).getJSONArray("rows").toString(),
                    new TypeToken<ArrayList<Symptom.SymptomData>>() {}.getType());
            Intent data = new Intent();
            data.putParcelableArrayListExtra("list", added);
            activity.setResult(78, data);
            activity.finish();
        } catch (JSONException e) {
            activity.showShortToast("添加失败");
        }
    }
}
