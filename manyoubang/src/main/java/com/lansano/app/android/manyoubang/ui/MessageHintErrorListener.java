package com.lansano.app.android.manyoubang.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * Without the message hint the entry stays as it is; the error is only logged.
 */
class MessageHintErrorListener implements Response.ErrorListener {
    private final MyFragment fragment;

    MessageHintErrorListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(LogUtils.makeLogTag(MyFragment.class), String.valueOf(error));
    }
}
