/*
 * Lists another user's topics ten per page and opens a topic's detail screen when a row is tapped.
 * init reads user_id, builds the list and adapter and loads the first page right away. onRefresh
 * and onLoadMore change the shared page counter before calling loadTopics, which posts the
 * signed-in user's credentials plus the viewed user's id. Each request is tagged with logTag so
 * onDestroy can cancel them all together.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * 用户的话题列表
 */
public class HomepageUserTopicActivity extends XListViewActivity {

    private static final String logTag = LogUtils.makeLogTag(HomepageUserTopicActivity.class);

    @Bind(R.id.my_homepage_user_topic_tv_empty)
    TextView tvEmpty;

    /**
     * One-based page number shared by loadTopics, onRefresh and onLoadMore.
     */
    int page = 1;
    TopicAdapter2 adapter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_homepage_user_topic);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        // listView is an inherited field; it must be set before setupListView reads it.
        listView = (XListView) findViewById(R.id.my_homepage_user_topic_lv);
        setupListView();

        adapter = new TopicAdapter2(this, logTag);
        listView.setAdapter(adapter);
        // Unlike the doctor page, the first page is requested as soon as the adapter is attached.
        loadTopics();
    }

    private void loadTopics() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss136)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        // pp43 and pp45 identify the signed-in user, while pp83 carries the user whose topics are
        // listed.
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "10");
        params.put(getString(R.string.pp83), userId);
        PostRequest request = new PostRequest(url, params, new UserTopicsResponseListener(this),
                new UserTopicsErrorListener(this));
        mApplication.addToRequestQueue(request, logTag);
    }

    @Override
    public void onRefresh() {
        // Back to page 1 with the inherited refreshing flag set and load-more re-enabled before
        // fetching.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // The counter moves forward before the request, so the next call asks for page + 1.
        page++;
        loadTopics();
    }

    @OnItemClick(R.id.my_homepage_user_topic_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Topic topic = (Topic) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic.id);
        // card_type is always "11" on this screen, where the doctor page passes each topic's own
        // card_type; request code 8 matches the doctor page.
        intent.putExtra("card_type", "11");
        startActivityForResult(intent, 8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued topic requests tagged with logTag when the screen is destroyed.
        mApplication.cancelAll(logTag);
    }

}
