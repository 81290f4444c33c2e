/*
 * Volley error callback of the request that opens a conversation with the chosen friend: any
 * failure shows a network toast and leaves the screen open.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CreateChatInviteErrorListener implements Response.ErrorListener {
    private final CreateChatActivity activity;

    CreateChatInviteErrorListener(CreateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("加载失败，请检查网络");
    }
}
