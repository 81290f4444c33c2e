/*
 * Volley failure callback for a request made by FindFragment: the error is written to the log
 * under FindFragment's tag, and the fragment is left as it is.
 */
package com.lansano.app.android.manyoubang.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.entity.Find;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * Without the recommendations the list stays empty; the error is only logged.
 */
class ErrorListener implements Response.ErrorListener {
    private final FindFragment fragment;

    ErrorListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null error into the text "null" instead of throwing, so the log
        // call always gets a message.
        LogUtils.log(LogUtils.makeLogTag(FindFragment.class), String.valueOf(error));
    }
}
