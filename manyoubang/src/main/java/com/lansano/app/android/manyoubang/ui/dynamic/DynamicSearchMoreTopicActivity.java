/*
 * Shows a paged list of topics that a server search returns for a keyword passed in the intent.
 * init sets up the XListView with a TopicAdapter2 and requests page 1. Refresh resets the page and
 * load-more advances it before loadTopics posts again. A tap opens TopicDetailActivity for that
 * topic. Pending requests carry this screen's tag and are cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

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
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

public class DynamicSearchMoreTopicActivity extends XListViewActivity {

    private static final String tag = LogUtils.makeLogTag(DynamicSearchMoreTopicActivity.class);
    /**
     * Current page, starting at 1. onLoadMore raises it, onRefresh resets it, and the error
     * callback lowers it but never below 1. Starting from page 2, a failed load-more leaves 2, so
     * the next one asks for 3 again.
     */
    private int                 page = 1;
    private String              keyword;
    TopicAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search_more_topic);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        keyword = getIntent().getStringExtra("keyword");
        listView = (XListView) findViewById(R.id.dynamic_search_more_topic_lv);
        setupListView();
        adapter = new TopicAdapter2(this,tag);
        listView.setAdapter(adapter);
        loadTopics();
    }

    private void loadTopics() {
        // The room and user screens send the same URL and fields. Here the pp32 value is "1"; the
        // room screen sends "2".
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss12) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp32), "1");
        params.put(getString(R.string.pp52), String.valueOf(page));
        params.put(getString(R.string.pp53), "10");
        params.put(getString(R.string.pp102), keyword);
        // If the error listener runs this lambda, the increment from onLoadMore is taken back, so
        // a failed page can be asked for again.
        PostRequest request = new PostRequest(url, params, new TopicSearchResponseListener(this), new TopicSearchErrorListener(this, () -> { if (page > 1) page--; }));
        mApplication.addToRequestQueue(request, tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued under this screen's tag by loadTopics.
        mApplication.cancelAll((Object) tag);
    }

    @OnItemClick(R.id.dynamic_search_more_topic_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Topic is read from the list's adapter at the clicked position. Its topicid and a
        // fixed card_type of "11" are the extras TopicDetailActivity gets.
        Topic info = (Topic) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topic_id", info.topicid);
        intent.putExtra("card_type", "11");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and turns pull-up loading back on before asking for the first page
        // again.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // Raised before loadTopics so the request carries the next page.
        page++;
        loadTopics();
    }
}
