package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;
import android.widget.EditText;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The typed doctor's name (ss71): a doctor the server knows by it is sent as the answer; another
 * is added first (AddDoctorActivity at the hospital answered before, whose result 74 sends it).
 */
class SubmitTextResponseListener implements Response.Listener<String> {
    private final HelperFragment fragment;
    private final String content;
    private final EditText editText;

    SubmitTextResponseListener(HelperFragment fragment, String content, EditText editText) {
        this.fragment = fragment;
        this.content = content;
        this.editText = editText;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            editText.setText("");
            if (json.has("expert_id")) {
                fragment.collectInfo.paramval = json.getString("expert_id");
                fragment.collectInfo.content = json.getString("expert_name");
                fragment.sendChoice(null);
            } else {
                fragment.startActivityForResult(new Intent(fragment.getActivity(), AddDoctorActivity.class)
                        .putExtra("hosp_id", json.optString("hospid"))
                        .putExtra("hosp_name", json.optString("hospname"))
                        .putExtra("expert_name", content), 73);
            }
        } catch (JSONException e) {
            new SubmitTextErrorListener(fragment).onErrorResponse(null);
        }
    }
}
