/*
 * Shows a fixed send-failed toast when the verification-code request errors. The number field and
 * button are left as they are.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AuthCodeErrorListener implements Response.ErrorListener {
    private final BindPhoneActivity activity;

    AuthCodeErrorListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("发送失败，请检查网络");
    }
}
