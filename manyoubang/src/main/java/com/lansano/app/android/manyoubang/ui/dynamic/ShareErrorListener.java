/*
 * Volley error callback for the friend search screen's requests. Whatever the VolleyError is, it
 * only shows a short toast asking the user to check the network.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareErrorListener implements Response.ErrorListener {
    private final ShareFriendSearchActivity activity;

    ShareErrorListener(ShareFriendSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("分享失败，请检查网络");
    }
}
