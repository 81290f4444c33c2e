package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Collecting (ss81) flips the cure's collect flag.
 */
class CollectResponseListener implements Response.Listener<String> {
    private final CureDetailActivity activity;

    CollectResponseListener(CureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.collectState = "0".equals(activity.collectState) ? "1" : "0";
        activity.showShortToast("1".equals(activity.collectState) ? "收藏成功" : "已取消收藏");
    }
}
