package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The page did not come: the spinner stops and a later pull may load again.
 */
class MessagesErrorListener implements Response.ErrorListener {
    private final MYXMActivity activity;

    MessagesErrorListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.swipeLayout.setRefreshing(false);
        activity.loadingMore = false;
        if (activity.pageNumber > 1) activity.pageNumber--;
        activity.showShortToast("加载失败，请检查网络");
    }
}
