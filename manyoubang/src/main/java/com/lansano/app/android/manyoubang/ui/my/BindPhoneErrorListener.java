/*
 * Handles a failed bind-phone request, such as no network or a timeout, by showing a short toast
 * that asks the user to check the network.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindPhoneErrorListener implements Response.ErrorListener {
    private final BindPhoneActivity activity;

    BindPhoneErrorListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("绑定失败，请检查网络");
    }
}
