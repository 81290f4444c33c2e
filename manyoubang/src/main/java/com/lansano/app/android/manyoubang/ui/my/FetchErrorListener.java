/*
 * Volley error callback for fetching the user's info. It only shows a short toast saying the user
 * info could not be fetched.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FetchErrorListener implements Response.ErrorListener {
    private final MyInfoActivity activity;

    FetchErrorListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("获取用户信息失败");
    }
}
