package com.lansano.app.android.manyoubang.ui.my;

import android.widget.Toast;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved effect (ss80) reloads the drug list; code 0 means success.
 */
class DrugEffectSuccessListener implements Response.Listener<String> {
    private final MyDataDrugFragment fragment;

    DrugEffectSuccessListener(MyDataDrugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (Integer.parseInt(new JSONObject(response).getString("code")) == 0) {
                fragment.loadData();
                return;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        Toast.makeText(fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
    }
}
