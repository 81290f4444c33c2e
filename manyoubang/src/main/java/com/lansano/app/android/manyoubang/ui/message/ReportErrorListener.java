/*
 * Any BaseActivity can use it: a report request that fails on the network shows a toast saying the
 * report failed and to check the network.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.android.volley.VolleyError;

class ReportErrorListener implements Response.ErrorListener {
    private final BaseActivity activity;

    ReportErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("举报失败，请检查网络");
    }
}
