/*
 * When the e-mail sign-up request fails, a sign-up-failed, check-network toast is shown; nothing
 * else changes on the page.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignUpErrorListener implements Response.ErrorListener {
    private final SignUpUseEmailActivity activity;

    SignUpErrorListener(SignUpUseEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("注册失败，请检查网络");
    }
}
