package com.lansano.app.android.manyoubang.ui.my;

import android.widget.Toast;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved hospital (ss75) reloads the cure list; code 0 means success.
 */
class HospitalCureSuccessListener implements Response.Listener<String> {
    private final MyDataCureFragment fragment;

    HospitalCureSuccessListener(MyDataCureFragment fragment) {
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
