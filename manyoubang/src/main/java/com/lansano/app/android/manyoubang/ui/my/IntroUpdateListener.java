/*
 * Reads the server's answer to a save request and either reloads the profile or shows a failure
 * toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved introduction (ss84) reloads the profile; code 0 means success.
 */
class IntroUpdateListener implements Response.Listener<String> {
    private final HomepageActivity activity;

    IntroUpdateListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The code field is parsed as an integer, so "0" and "00" both count as success, and
            // only success skips the toast.
            if (Integer.parseInt(new JSONObject(response).getString("code")) == 0) {
                activity.loadHomepage();
                return;
            }
        } catch (JSONException | NumberFormatException e) {
            // Bad JSON, a missing code field or a non-numeric code is logged and then falls
            // through to the same 保存失败 toast.
            e.printStackTrace();
        }
        activity.showShortToast("保存失败");
    }
}
