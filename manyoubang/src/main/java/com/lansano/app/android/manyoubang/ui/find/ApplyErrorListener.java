/*
 * Error handler for the join application: any network or server error shows a fixed "send failed,
 * check the network" toast and leaves the page open.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApplyErrorListener implements Response.ErrorListener {
    private final ApplyJoinRoomActivity activity;

    ApplyErrorListener(ApplyJoinRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("发送失败，请检查网络");
    }
}
