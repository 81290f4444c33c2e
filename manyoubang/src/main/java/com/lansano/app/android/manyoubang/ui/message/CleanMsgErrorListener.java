/*
 * Volley error callback of the room's clear-history request: every failure shows the same
 * "清空失败，请检查网络" toast, and no result code is set.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CleanMsgErrorListener implements Response.ErrorListener {
    private final RoomSettingsActivity activity;

    CleanMsgErrorListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("清空失败，请检查网络");
    }
}
