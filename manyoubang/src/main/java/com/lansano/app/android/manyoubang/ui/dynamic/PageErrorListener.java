package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

/**
 * A page of a result list that did not arrive: the list stops loading and says so.
 */
class PageErrorListener implements Response.ErrorListener {
    private final XListViewActivity<?> activity;

    PageErrorListener(XListViewActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        activity.showShortToast("加载失败，请检查网络");
    }
}
