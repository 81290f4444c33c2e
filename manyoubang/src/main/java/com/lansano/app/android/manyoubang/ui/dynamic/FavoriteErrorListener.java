/*
 * On a failed favorite request, closes the progress dialog and shows a network-failure toast,
 * leaving the topic's flag unchanged.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FavoriteErrorListener implements Response.ErrorListener {
    private final TopicDetailActivity activity;

    FavoriteErrorListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeDialog();
        activity.showShortToast("操作失败，请检查网络");
    }
}
