/*
 * On a failed recovery e-mail request, closes the activity's dialog and shows a send-failed toast;
 * unlike a successful send, the page is not finished.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RetrievePwdEmailErrorListener implements Response.ErrorListener {
    private final RetrievePwdUseEmailActivity activity;

    RetrievePwdEmailErrorListener(RetrievePwdUseEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeDialog();
        activity.showShortToast("发送失败，请检查网络");
    }
}
