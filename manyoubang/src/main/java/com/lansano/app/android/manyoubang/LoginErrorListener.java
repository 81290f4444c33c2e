/*
 * Error callback for the re-login that MainActivity.loginUser queues; any Volley error ends the
 * splash through showErrorAndLogin.
 */
package com.lansano.app.android.manyoubang;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed re-login (ss57) leads to the login screen.
 */
class LoginErrorListener implements Response.ErrorListener {
    private final MainActivity activity;

    LoginErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast says the login failed and asks the user to check the network.
        activity.showErrorAndLogin("登录失败，请检查网络");
    }
}
