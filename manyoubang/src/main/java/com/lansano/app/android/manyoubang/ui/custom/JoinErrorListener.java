/*
 * A failed join request only shows a short network-error toast; joinedFlag, joinChanged and the
 * icon keep their values.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JoinErrorListener implements Response.ErrorListener {
    private final TopicListActivity activity;

    JoinErrorListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("网络连接出错");
    }
}
