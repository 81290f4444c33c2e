/*
 * On a failed red packet load, closes the progress dialog and shows a load-failed toast; the list
 * is left unchanged.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RedPacketsErrorListener implements Response.ErrorListener {
    private final MyRedPacketActivity activity;

    RedPacketsErrorListener(MyRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
