/*
 * Volley error callback for the chat request on a user's homepage. It shows one short
 * network-error toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupInfoErrorListener implements Response.ErrorListener {
    private final HomepageActivity activity;

    GroupInfoErrorListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("网络异常，请稍后再试");
    }
}
