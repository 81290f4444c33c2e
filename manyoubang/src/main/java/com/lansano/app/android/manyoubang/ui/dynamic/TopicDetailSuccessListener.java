/*
 * Parses the topic detail response with Gson straight into the activity's topic field, then hands
 * control to fillHeader.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * The topic (ss61/ss126) fills the header, which then loads the comments.
 */
class TopicDetailSuccessListener implements Response.Listener<String> {
    private final TopicDetailActivity activity;

    TopicDetailSuccessListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.topic = new Gson().fromJson(response, Topic.class);
        } catch (JsonSyntaxException e) {
            activity.topic = null;
        }
        // A syntax error and a null parse both leave topic null. The progress dialog is closed
        // here because fillHeader is not reached.
        if (activity.topic == null) {
            activity.closeProgressDialog();
            activity.showShortToast("话题加载失败");
            return;
        }
        activity.fillHeader();
    }
}
