/*
 * Parses a JSON list of Topic replies with Gson and hands it to the fragment's onDataLoaded along
 * with replyAdapter. It then shows or hides emptyView according to the adapter's count.
 */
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
 * A page of the doctors' replies (ss40) goes into the list; an empty list shows the empty hint.
 */
class ReplyResponseListener implements Response.Listener<String> {
    private final AskDocReplyFragment fragment;

    ReplyResponseListener(AskDocReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<Topic> topics;
        try {
            topics = new Gson().fromJson(response, new TypeToken<List<Topic>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // A malformed body is treated as an empty page, so it takes the same path as an empty
            // result instead of being reported.
            topics = null;
        }
        fragment.onDataLoaded(fragment.replyAdapter, topics == null ? new ArrayList<Topic>() : topics);
        // This check runs after onDataLoaded, so it reads whatever the adapter holds at that
        // point, not just the size of this response.
        fragment.emptyView.setVisibility(fragment.replyAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
