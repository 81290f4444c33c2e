/*
 * Closes the progress dialog first. On success it flips the topic's favorite flag locally and
 * toasts the new state.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Collecting (ss81) flips the topic's flag.
 */
class FavoriteSuccessListener implements Response.Listener<String> {
    private final TopicDetailActivity activity;

    FavoriteSuccessListener(TopicDetailActivity activity) {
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
        // "0" becomes "1", and any other value, null included, becomes "0".
        activity.topic.isfavorite = "0".equals(activity.topic.isfavorite) ? "1" : "0";
        activity.showShortToast("1".equals(activity.topic.isfavorite) ? "收藏成功" : "已取消收藏");
    }
}
