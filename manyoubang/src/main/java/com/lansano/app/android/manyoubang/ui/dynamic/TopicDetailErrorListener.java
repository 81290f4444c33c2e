/*
 * Error callback for loading a topic on the detail screen. It closes the activity's progress
 * dialog and then toasts a network failure.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicDetailErrorListener implements Response.ErrorListener {
    private final TopicDetailActivity activity;

    TopicDetailErrorListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
