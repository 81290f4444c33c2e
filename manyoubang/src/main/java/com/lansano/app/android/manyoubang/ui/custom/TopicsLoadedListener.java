/*
 * Turns one page of topics into list rows. It closes the progress dialog, creates and attaches the
 * TopicAdapter2 on the first successful response, and then passes the parsed Topic list to
 * onDataLoaded. A body that does not parse as a JSON array ends loading through stopLoading
 * instead.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A page of the group's topics (ss59) goes into the list, hot ones first until the type changes.
 */
class TopicsLoadedListener implements Response.Listener<String> {
    private final TopicListActivity activity;

    TopicsLoadedListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        activity.closeProgressDialog();
        try {
            if (activity.topicAdapter == null) {
                activity.topicAdapter = new TopicAdapter2(activity, TopicListActivity.TAG);
                // A new adapter starts in hot mode, which matches topicType's starting value of
                // TYPE_HOT.
                activity.topicAdapter.setHot(true);
                activity.listView.setAdapter(activity.topicAdapter);
            }
            activity.onDataLoaded(activity.topicAdapter, Topic.parseList(new JSONArray(response)));
        } catch (JSONException e) {
            activity.stopLoading();
        }
    }
}
