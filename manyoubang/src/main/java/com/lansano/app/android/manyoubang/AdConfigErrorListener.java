package com.lansano.app.android.manyoubang;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * Without the splash ad config (ss23) the splash goes on as it is; the error is only logged.
 */
class AdConfigErrorListener implements Response.ErrorListener {
    private static final String TAG = LogUtils.makeLogTag(AdConfigErrorListener.class);

    AdConfigErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(TAG, String.valueOf(error));
    }
}
