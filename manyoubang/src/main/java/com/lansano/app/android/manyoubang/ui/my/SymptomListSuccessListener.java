/*
 * Parses the user's symptom list reply: on code 0 it builds an adapter from the data object and
 * attaches it to the fragment's list, while any other code or a parse failure falls through to a
 * load-failed toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.Toast;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.MyDataSymptom;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's symptoms (ss58, "zhengzhuang") fill the page; code 0 means success.
 */
class SymptomListSuccessListener implements Response.Listener<String> {
    private final MyDataSymptomFragment fragment;

    SymptomListSuccessListener(MyDataSymptomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.dismissProgressDialog();
        try {
            JSONObject json = new JSONObject(response);
            // The code is read as a string and then parsed, so a non-numeric value throws
            // NumberFormatException and is handled like a malformed reply.
            if (Integer.parseInt(json.getString("code")) == 0) {
                MyDataSymptomAdapter adapter = new MyDataSymptomAdapter(fragment.getActivity());
                adapter.setData(
                        new Gson().fromJson(json.getJSONObject("data").toString(), MyDataSymptom.class));
                fragment.mPListView.setAdapter(adapter);
                // Returning here is the only way to skip the failure toast at the end.
                return;
            }
        } catch (JSONException | NumberFormatException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
    }
}
