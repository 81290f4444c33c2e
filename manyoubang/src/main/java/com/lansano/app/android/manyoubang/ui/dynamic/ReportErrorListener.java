/*
 * Volley error callback for the report request: any network or HTTP failure only shows a toast
 * asking the user to check the network.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportErrorListener implements Response.ErrorListener {
    private final TopicDetailActivity activity;

    ReportErrorListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("举报失败，请检查网络");
    }
}
