/*
 * Fills MyDataCureFragment's adapter from the cure list reply, or shows a load-failed toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.Toast;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.MyDataCure;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's cures and hospitals (ss58, "zhiliao") fill the page; code 0 means success.
 */
class CureListSuccessListener implements Response.Listener<String> {
    private final MyDataCureFragment fragment;

    CureListSuccessListener(MyDataCureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Closed before parsing, so the dialog goes away whatever the outcome.
        fragment.dismissProgressDialog();
        try {
            JSONObject json = new JSONObject(response);
            // The code is read as text and must parse to 0. The data object is then turned back
            // into a string so Gson can map it onto MyDataCure.
            if (Integer.parseInt(json.getString("code")) == 0) {
                fragment.adapter.setData(
                        new Gson().fromJson(json.getJSONObject("data").toString(), MyDataCure.class));
                return;
            }
        } catch (JSONException | NumberFormatException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Reached on a nonzero code, a missing field or malformed JSON, and the adapter keeps its
        // earlier rows.
        Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
    }
}
