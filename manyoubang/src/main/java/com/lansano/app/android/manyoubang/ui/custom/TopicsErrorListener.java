package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicsErrorListener implements Response.ErrorListener {
    private final TopicListActivity activity;

    TopicsErrorListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.stopLoading();
        activity.showShortToast("话题加载失败，请检查网络");
    }
}
