/*
 * When the user list fails to load, the progress dialog is closed and a load-failed, check-network
 * toast is shown; the grid is left as it was.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;

class SignUpCompleteUserListErrorListener implements Response.ErrorListener {
    private final SignUpCompleteActivity activity;

    SignUpCompleteUserListErrorListener(SignUpCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
