/*
 * Error handler for withdrawing a room application: any failure shows a fixed "cancel failed,
 * check the network" toast and leaves requestId as it was.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CancelApplyErrorListener implements Response.ErrorListener {
    private final RoomInfoActivity activity;

    CancelApplyErrorListener(RoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("取消失败，请检查网络");
    }
}
