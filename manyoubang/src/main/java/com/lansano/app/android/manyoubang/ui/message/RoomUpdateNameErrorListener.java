/*
 * A failed network save of the room name shows a toast saying saving failed. The screen is not
 * finished, so it stays open.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RoomUpdateNameErrorListener implements Response.ErrorListener {
    private final RoomUpdateNameActivity activity;

    RoomUpdateNameErrorListener(RoomUpdateNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("保存失败，请检查网络");
    }
}
