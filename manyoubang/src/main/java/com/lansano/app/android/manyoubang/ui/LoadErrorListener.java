package com.lansano.app.android.manyoubang.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the server the page cannot be opened: the loading hint goes and the error is shown.
 */
class LoadErrorListener implements Response.ErrorListener {
    private final MybWebViewActivity activity;

    LoadErrorListener(MybWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
