/*
 * Error callback for the pin-to-homepage request on the topic detail screen. Any Volley failure
 * leaves the topic's flag unchanged and shows a toast.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopErrorListener implements Response.ErrorListener {
    private final TopicDetailActivity activity;

    TopErrorListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("操作失败，请检查网络");
    }
}
