package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

class CureHelpErrorListener implements Response.ErrorListener {
    private final XListViewActivity activity;
    /** Steps the screen's page counter back, so the next load-more asks for the failed page. */
    private final Runnable pageBack;

    CureHelpErrorListener(XListViewActivity activity, Runnable pageBack) {
        this.activity = activity;
        this.pageBack = pageBack;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        pageBack.run();
        activity.showShortToast("加载失败，请检查网络");
    }
}
