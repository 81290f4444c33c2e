/*
 * Volley error handler for a share request from ChatActivity; any failure only shows a short
 * network toast and leaves the chat list unchanged.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareErrorListener implements Response.ErrorListener {
    private final ChatActivity activity;

    ShareErrorListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("发送失败，请检查网络");
    }
}
