package com.lansano.app.android.manyoubang;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Once the app config (ss153) has been answered, the login state is checked.
 */
class AppConfigListener implements Response.Listener<JSONObject> {
    private final MainActivity activity;

    AppConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.onLoginChecked();
    }
}
