/*
 * Parses the response as a JSON array of Topic with Gson and hands it, together with the screen's
 * TopicAdapter2, to onDataLoaded. Three package constructors pick the adapter field of
 * AtMeActivity, CommentMeActivity or DocReplyActivity and all funnel into one private constructor.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the topics a message points at (mentions ss130, comments ss129, doctors' replies
 * ss40) goes into the screen's list.
 */
class TopicListSuccessListener implements Response.Listener<String> {
    private final XListViewActivity<Topic> activity;
    private final TopicAdapter2 adapter;

    TopicListSuccessListener(AtMeActivity activity) {
        this(activity, activity.topicAdapter);
    }

    TopicListSuccessListener(CommentMeActivity activity) {
        this(activity, activity.commentAdapter);
    }

    TopicListSuccessListener(DocReplyActivity activity) {
        this(activity, activity.adapter);
    }

    /**
     * The raw XListViewActivity parameter is assigned to an XListViewActivity<Topic> field, which
     * is an unchecked conversion and needs this suppression.
     */
    @SuppressWarnings("unchecked")
    private TopicListSuccessListener(XListViewActivity activity, TopicAdapter2 adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        List<Topic> topics;
        try {
            topics = new Gson().fromJson(response, new TypeToken<List<Topic>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is handled like an empty page instead of failing the request.
            topics = null;
        }
        // A null result, from JsonSyntaxException or a body that parses to null, becomes an empty
        // list, so onDataLoaded always receives a non-null list.
        activity.onDataLoaded(adapter, topics == null ? new ArrayList<Topic>() : topics);
    }
}
