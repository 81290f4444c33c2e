/*
 * Parses the collected-topics JSON array and hands the topics to the fragment's onDataLoaded
 * together with its adapter, then shows the empty hint only when the adapter holds no items.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Topic;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The collected posts (ss82): a page of them goes into the list; none at all shows the empty hint.
 */
class TopicCollectSuccessListener implements Response.Listener<String> {
    private final CollectTopicFragment fragment;

    TopicCollectSuccessListener(CollectTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            List<Topic> topics = Topic.parseList(new JSONArray(response));
            fragment.onDataLoaded(fragment.adapter, topics);
            fragment.tvEmpty.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            // A reply that is not a JSON array only stops loading; items loaded earlier stay, and
            // the page number is not stepped back here.
            fragment.stopLoading();
            fragment.tvEmpty.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
