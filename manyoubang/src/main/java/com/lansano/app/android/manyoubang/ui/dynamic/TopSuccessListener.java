/*
 * Response handler for the pin toggle. The local flag is flipped and reported only after the
 * Answer says the request succeeded.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Pinning to the homepage (ss152) flips the topic's flag.
 */
class TopSuccessListener implements Response.Listener<String> {
    private final TopicDetailActivity activity;

    TopSuccessListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // A "0" flag becomes "1", and anything else, null included, becomes "0". The toast then
        // reads the new value; for example, "0" turns into "1" and the pinned message is shown.
        activity.topic.ishomepagetop = "0".equals(activity.topic.ishomepagetop) ? "1" : "0";
        activity.showShortToast("1".equals(activity.topic.ishomepagetop) ? "已置顶" : "已取消置顶");
    }
}
