package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the progress dialog before the short toast about the network, so a failed request does
 * not leave the dialog spinning.
 */
class LoadRoomInfoErrorListener implements Response.ErrorListener {
    private final RoomSettingsActivity activity;

    LoadRoomInfoErrorListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
