/*
 * Handles a failed join request from RoomInfoActivity by showing only a join-failed network toast;
 * the join state is left unchanged.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JoinRoomErrorListener implements Response.ErrorListener {
    private final RoomInfoActivity activity;

    JoinRoomErrorListener(RoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("加入失败，请检查网络");
    }
}
