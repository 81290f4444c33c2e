package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of "we said" posts (ss1) goes into the list; an empty list shows the empty hint.
 */
class TopicListResponseListener implements Response.Listener<String> {
    private final FindWeSaidActivity activity;

    TopicListResponseListener(FindWeSaidActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<Topic> topics;
        try {
            topics = new Gson().fromJson(response, new TypeToken<List<Topic>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            activity.stopLoading();
            activity.showShortToast("加载失败");
            return;
        }
        activity.onDataLoaded(activity.topicAdapter, topics == null ? new ArrayList<Topic>() : topics);
        activity.tvEmpty.setVisibility(activity.topicAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
