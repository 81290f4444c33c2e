package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Topic;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A page of the posts matching the keyword (ss28, the feed's array of topics) goes into the list.
 */
class TopicsSuccessListener implements Response.Listener<String> {
    private final SearchTopicActivity activity;

    TopicsSuccessListener(SearchTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        try {
            activity.onDataLoaded(activity.topicAdapter, Topic.parseList(new JSONArray(response)));
        } catch (JSONException e) {
            activity.stopLoading();
        }
    }
}
