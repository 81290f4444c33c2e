package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Collecting (ss81) flips the drug's collect flag.
 */
class CollectSuccessListener implements Response.Listener<String> {
    private final DrugDetailActivity activity;

    CollectSuccessListener(DrugDetailActivity activity) {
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
