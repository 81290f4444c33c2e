/*
 * On a network failure while changing the password, this shows a toast and leaves both the stored
 * password and the open page untouched.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdatePwdErrorListener implements Response.ErrorListener {
    private final UpdatePwdActivity activity;

    UpdatePwdErrorListener(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("修改失败，请检查网络");
    }
}
