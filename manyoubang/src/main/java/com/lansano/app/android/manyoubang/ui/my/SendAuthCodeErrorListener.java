/*
 * When the auth code request fails, closes the progress dialog and shows a send-failed toast; the
 * code held by the activity is left unchanged.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendAuthCodeErrorListener implements Response.ErrorListener {
    private final VerifyAuthCodeActivity activity;

    SendAuthCodeErrorListener(VerifyAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("发送失败，请检查网络");
    }
}
