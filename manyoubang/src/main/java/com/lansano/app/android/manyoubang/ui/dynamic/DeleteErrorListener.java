/*
 * Shows a network-failure toast when the delete request fails, and the topic page stays open.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
    private final TopicDetailActivity activity;

    DeleteErrorListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("删除失败，请检查网络");
    }
}
