package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicErrorListener implements Response.ErrorListener {
    private final TopicListActivity activity;

    TopicErrorListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.stopLoading();
        activity.showShortToast("话题加载失败，请检查网络");
    }
}
