package com.lansano.app.android.manyoubang;

import com.android.volley.Response;

import org.json.JSONArray;

/**
 * The splash ad config (ss23): when it lists an ad, the splash info is requested.
 */
class AdConfigListener implements Response.Listener<JSONArray> {
    private final MainActivity activity;

    AdConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        if (response.length() > 0) {
            activity.requestSplashInfo();
        }
    }
}
