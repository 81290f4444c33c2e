/*
 * Shows a network-failure toast when the contact load fails, and the adapter keeps whatever it
 * held before.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendLoadErrorListener implements Response.ErrorListener {
    private final ShareFriendActivity activity;

    FriendLoadErrorListener(ShareFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("加载失败，请检查网络");
    }
}
