/*
 * Shows topics matching the "keyword" extra in a pull-to-refresh, load-more XListView, fetched ten
 * per page. pageNumber is the shared paging state. Refresh resets it to 1, load-more increments it
 * before fetching, and the error listener gets a callback that steps it back when it is above 1,
 * so a failed page can be requested again. Tapping a topic opens TopicDetailActivity for a result
 * with request code 8. Topics with card type "12" or "33" ignore the tap. requestTag ties every
 * request to this screen so onDestroy can cancel them.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

public class SearchTopicActivity extends XListViewActivity implements AdapterView.OnItemClickListener {

    private static final String requestTag = LogUtils.makeLogTag(SearchTopicActivity.class);
    TopicAdapter2 topicAdapter;
    /**
     * One-based, and it always names the page of the latest request.
     */
    private int pageNumber = 1;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search_topic);
        init();
    }

    @Override
    protected void init() {
        keyword = getIntent().getStringExtra("keyword");
        listView = (XListView) findViewById(R.id.search_topic_lv);
        listView.setOnItemClickListener(this);
        setupListView();
        topicAdapter = new TopicAdapter2(this, requestTag);
        listView.setAdapter(topicAdapter);
        loadTopics();
    }

    private void loadTopics() {
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss28)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // The keyword is sent as received, with no empty check, unlike the other search screens.
        params.put(getString(R.string.pp102), keyword);
        params.put(getString(R.string.pp52), Integer.toString(pageNumber));
        // A fixed page size of 10 topics per request.
        params.put(getString(R.string.pp53), "10");
        // Rolls back only pages after the first. For example, a failed load-more that moved from 2
        // to 3 goes back to 2, and a failed page 1 stays at 1.
        PostRequest request = new PostRequest(url, params, new TopicsSuccessListener(this), new TopicsErrorListener(this, () -> { if (pageNumber > 1) pageNumber--; }));
        mApplication.addToRequestQueue(request, requestTag);
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        refreshing = true;
        // Pull-to-load-more is turned back on, since a refresh starts paging over from the first
        // page.
        listView.setPullLoadEnable(true);
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. A failure undoes it through the callback passed in
        // loadTopics.
        pageNumber++;
        loadTopics();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched through parent.getAdapter(), so the position is resolved by the
        // adapter the list actually uses.
        Topic topic = (Topic) parent.getAdapter().getItem(position);
        String cardType = topic.card_type;
        // Card types "12" and "33" return early, so those items open nothing.
        if (TextUtils.equals("12", cardType) || TextUtils.equals("33", cardType)) {
            return;
        }
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic.id);
        intent.putExtra("card_type", topic.card_type);
        // The caller's onActivityResult must check request code 8 to handle this result.
        startActivityForResult(intent, 8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels topic requests still pending under requestTag.
        mApplication.cancelAll((Object) requestTag);
    }
}
