package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * Without the state the next opening asks again; the error is only logged.
 */
class AuthErrorListener implements Response.ErrorListener {
    private final MYXMActivity activity;

    AuthErrorListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(MYXMActivity.LOG_TAG, String.valueOf(error));
    }
}
