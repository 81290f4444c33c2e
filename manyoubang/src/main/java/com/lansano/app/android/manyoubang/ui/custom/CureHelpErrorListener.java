package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

class CureHelpErrorListener implements Response.ErrorListener {
    private final XListViewActivity activity;

    CureHelpErrorListener(XListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        activity.showShortToast("加载失败，请检查网络");
    }
}
