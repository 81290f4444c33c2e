/*
 * Shows a fixed bind-failed toast when the email-bind request errors. The activity stays open and
 * no result is set.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindEmailErrorListener implements Response.ErrorListener {
    private final BindEmailActivity activity;

    BindEmailErrorListener(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("绑定失败，请检查网络");
    }
}
