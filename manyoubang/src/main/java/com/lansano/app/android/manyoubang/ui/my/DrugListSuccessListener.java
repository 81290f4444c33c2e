/*
 * Parses the user's drug list reply, whose code field decides success. Data is mapped by Gson to
 * MyDataDrug. Its rows replace the adapter's contents, and the adapter is created and attached on
 * first use. Anything else, including parse errors, ends in a load-failed toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.Toast;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.MyDataDrug;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's drugs (ss58, "yaowu") fill the list; code 0 means success.
 */
class DrugListSuccessListener implements Response.Listener<String> {
    private final MyDataDrugFragment fragment;

    DrugListSuccessListener(MyDataDrugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Dismissing first closes the dialog on every path, parse failures included.
        fragment.dismissProgressDialog();
        try {
            JSONObject json = new JSONObject(response);
            // code arrives as a string. A non-numeric value throws NumberFormatException, which is
            // caught below, and any non-zero code falls through to the toast.
            if (Integer.parseInt(json.getString("code")) == 0) {
                MyDataDrug drug =
                        new Gson().fromJson(json.getJSONObject("data").toString(), MyDataDrug.class);
                // The adapter is created and attached only once and reused by later responses.
                if (fragment.adapter == null) {
                    fragment.adapter = new DrugListAdapter(fragment.getActivity());
                    fragment.mListView.setAdapter(fragment.adapter);
                }
                // Clearing before adding makes each response replace the list rather than append
                // to it. Null rows leave the list empty.
                fragment.adapter.clear();
                if (drug.rows != null) {
                    fragment.adapter.addAll(drug.rows);
                }
                return;
            }
        } catch (JSONException | NumberFormatException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
    }
}
