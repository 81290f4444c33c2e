/*
 * Success callback for MainActivity.requestNotice; only the array's first element is read.
 */
package com.lansano.app.android.manyoubang;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The notice (ss25): the first notice's text (msg) is shown.
 */
class NoticeListener implements Response.Listener<JSONArray> {
    private final MainActivity activity;

    NoticeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        JSONObject notice = response.optJSONObject(0);
        // optJSONObject gives null for an empty array or a non-object entry, and optString gives
        // "" for a missing msg, so each of these cases shows nothing.
        if (notice != null && !notice.optString("msg").isEmpty()) {
            Toast.makeText(activity, notice.optString("msg"), Toast.LENGTH_LONG).show();
        }
    }
}
