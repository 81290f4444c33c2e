package com.lansano.app.android.manyoubang.ui;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message hint (ss46, "home"): the count of new fans (count_my) beside the fans entry.
 */
class MessageHintListener implements Response.Listener<String> {
    private final MyFragment fragment;

    MessageHintListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            int count = new JSONObject(response).optInt("count_my");
            fragment.tvFansCount.setText(count > 0 ? Integer.toString(count) : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
