/*
 * On a failed password reset request, closes the activity's dialog and shows a reset-failed toast;
 * the screen is not finished, so the user can try again.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetPwdErrorListener implements Response.ErrorListener {
    private final RetrieveUpdatePwdActivity activity;

    ResetPwdErrorListener(RetrieveUpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeDialog();
        activity.showShortToast("重置失败，请检查网络");
    }
}
