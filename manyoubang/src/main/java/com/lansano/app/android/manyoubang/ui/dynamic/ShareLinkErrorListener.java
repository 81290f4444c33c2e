/*
 * Volley error callback for the topic screen's share-link request. Any failure only shows a toast,
 * and the activity's stored shareUrl stays as it was.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareLinkErrorListener implements Response.ErrorListener {
    private final TopicDetailActivity activity;

    ShareLinkErrorListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("获取分享链接失败，请检查网络");
    }
}
