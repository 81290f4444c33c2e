/*
 * When a comment page fails to load, stops the loading indicator and steps pageIndex back, never
 * below 1, so the next load asks for the same page.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentErrorListener implements Response.ErrorListener {
    private final TopicDetailActivity activity;

    CommentErrorListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        if (activity.pageIndex > 1) activity.pageIndex--;
        activity.showShortToast("评论加载失败，请检查网络");
    }
}
