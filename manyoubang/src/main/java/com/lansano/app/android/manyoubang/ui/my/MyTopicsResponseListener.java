/*
 * Parses a page of the user's topics from a JSON array reply and hands it, with the topic adapter,
 * to onDataLoaded. On both paths the empty hint shows only when the adapter holds no rows at all.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Topic;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The user's own posts (ss118): a page of them goes into the list; none at all shows the empty hint.
 */
class MyTopicsResponseListener implements Response.Listener<String> {
    private final MyTopicActivity activity;

    MyTopicsResponseListener(MyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            List<Topic> topics = Topic.parseList(new JSONArray(response));
            activity.onDataLoaded(activity.topicAdapter, topics);
            activity.tvEmpty.setVisibility(activity.topicAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            // A body that isn't a JSON array is handled like a network failure: loading stops and
            // pageIndex steps back unless it is 1.
            activity.stopLoading();
            if (activity.pageIndex > 1) activity.pageIndex--;
            activity.tvEmpty.setVisibility(activity.topicAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
