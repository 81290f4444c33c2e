package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

/**
 * Without the page the list stops loading and the error is shown.
 */
public class PageErrorListener implements Response.ErrorListener {
    private final XListViewActivity<?> activity;

    protected PageErrorListener(XListViewActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        activity.showShortToast("加载失败，请检查网络");
    }
}
