/*
 * Shows a paged, pull-to-refresh list of topics and opens the topic detail screen when one is
 * tapped. page holds the page to request: onRefresh resets it to 1, onLoadMore advances it, and a
 * failed load steps it back so the next load asks for the same page again. Requests are queued
 * under TAG, and onDestroy passes that TAG to cancelAll.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

public class DocReplyActivity extends XListViewActivity {

    private static final String TAG = LogUtils.makeLogTag(DocReplyActivity.class);

    MessageListAdapter adapter;
    /**
     * A 1-based page number sent with every load; since it starts at 1 and the error rollback only
     * lowers values above 1, it never goes below 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_doc_reply);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // The list is found here by id because the binder only attaches a click listener to it;
        // setupListView runs before the adapter is set.
        listView = (XListView) findViewById(R.id.doc_reply_lv);
        setupListView();
        adapter = new MessageListAdapter(this);
        listView.setAdapter(adapter);
        loadTopics();
    }

    private void loadTopics() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss40) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "10");
        PostRequest myRequest = new PostRequest(url,
                params,
                new TopicListSuccessListener(this),
                new TopicListErrorListener(this, () -> { if (page > 1) page--; }));
        mApplication.addToRequestQueue(myRequest, TAG);
    }

    @OnItemClick(R.id.doc_reply_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Topic topic = (Topic) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic.topicid);
        intent.putExtra("card_type", topic.card_type);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadTopics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(TAG);
    }
}
