package com.lansano.app.android.manyoubang;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the app config (ss153) the login state is checked all the same.
 */
class AppConfigErrorListener implements Response.ErrorListener {
    private final MainActivity activity;

    AppConfigErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onLoginChecked();
    }
}
