/*
 * Parses a comment response into topics and hands them to the activity's data handler. The adapter
 * is created and attached on the first response. Unparsable JSON only stops the loading indicator.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Topic;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * A page of comments (ss62) goes into the list below the header.
 */
class CommentSuccessListener implements Response.Listener<String> {
    private final TopicDetailActivity activity;

    CommentSuccessListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            List<Topic> replies = Topic.parseList(new JSONArray(response));
            // Created here, so the list has an adapter only after the first response that parses.
            if (activity.topicAdapter == null) {
                activity.topicAdapter = new TopicAdapter2(activity, TopicDetailActivity.REQUEST_TAG);
                activity.listView.setAdapter(activity.topicAdapter);
            }
            activity.onDataLoaded(activity.topicAdapter, replies);
        } catch (JSONException e) {
            activity.stopLoading();
        }
    }
}
