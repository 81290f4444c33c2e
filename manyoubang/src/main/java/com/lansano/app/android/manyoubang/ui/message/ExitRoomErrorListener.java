/*
 * Volley error callback of the leave-room request: every failure shows the "退出失败，请检查网络" toast, and
 * both screens stay open.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ExitRoomErrorListener implements Response.ErrorListener {
    private final RoomSettingsActivity activity;

    ExitRoomErrorListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("退出失败，请检查网络");
    }
}
