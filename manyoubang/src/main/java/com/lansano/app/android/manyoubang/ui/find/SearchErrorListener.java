/*
 * On a failed search request, stops MybRoomSearchActivity's loading, steps page back by one when
 * it is above 1, and shows the network toast.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
    private final MybRoomSearchActivity activity;

    SearchErrorListener(MybRoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        if (activity.page > 1) activity.page--;
        activity.showShortToast("加载失败，请检查网络");
    }
}
