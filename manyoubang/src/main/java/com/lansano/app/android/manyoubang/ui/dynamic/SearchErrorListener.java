/*
 * Volley error callback for ShareFriendSearchActivity's search: any failure only shows a toast
 * asking the user to check the network; no other state changes.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
    private final ShareFriendSearchActivity activity;

    SearchErrorListener(ShareFriendSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("搜索失败，请检查网络");
    }
}
