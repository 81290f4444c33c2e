package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

/**
 * A message list (mentions, comments, doctors' replies, room news) could not be loaded: the list
 * stops loading and says so.
 */
class TopicListErrorListener implements Response.ErrorListener {
    private final XListViewActivity<?> activity;

    TopicListErrorListener(XListViewActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        activity.showShortToast("加载失败，请检查网络");
    }
}
