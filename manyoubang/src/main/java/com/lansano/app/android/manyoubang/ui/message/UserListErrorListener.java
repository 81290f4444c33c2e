/*
 * On a failed user-list request, closes SelectUserActivity's progress dialog and toasts a fixed
 * network-failure message, leaving the current list as it is.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserListErrorListener implements Response.ErrorListener {
    private final SelectUserActivity activity;

    UserListErrorListener(SelectUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
