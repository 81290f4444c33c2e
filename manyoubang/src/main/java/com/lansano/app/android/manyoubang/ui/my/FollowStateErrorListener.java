/*
 * Volley error callback for the follow-state change on a user's homepage. It shows only an
 * operation-failed toast and leaves followState untouched.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FollowStateErrorListener implements Response.ErrorListener {
    private final HomepageActivity activity;

    FollowStateErrorListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("操作失败，请检查网络");
    }
}
