/*
 * Lists the current user's topics page by page and opens one in TopicDetailActivity on tap. init
 * attaches a TopicAdapter2 and loads page 1. Pull-to-refresh resets to page 1 and load-more
 * advances pageIndex, and each posts a request for ten items that MyTopicsResponseListener
 * handles. The tapped row is remembered in selectedPosition, so that when the detail screen
 * returns result code 7, onActivityResult refreshes that one adapter row.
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
import java.util.Map;

public class MyTopicActivity extends XListViewActivity{

    private static final String requestTag = LogUtils.makeLogTag(MyTopicActivity.class);

    @Bind(R.id.my_send_topic_tv_empty)
    TextView tvEmpty;
    TopicAdapter2 topicAdapter;

    /**
     * One-based page number sent with each request; only onRefresh resets it.
     */
    int pageIndex = 1;
    /**
     * Index into topicAdapter of the last opened topic, read back in onActivityResult.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_send_topic);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // The inherited listView is assigned here rather than by the binder, before setupListView
        // and setAdapter use it.
        listView = (XListView) findViewById(R.id.my_send_topic_lv);
        setupListView();
        topicAdapter = new TopicAdapter2(this, requestTag);
        listView.setAdapter(topicAdapter);
        loadTopics();
    }

    @OnItemClick(R.id.my_send_topic_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so adapter positions are shifted by one
        selectedPosition = position-1;
        // The item is read with the raw position through the parent's adapter, unlike
        // selectedPosition, which indexes topicAdapter directly.
        Topic topic = (Topic) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic.id);
        intent.putExtra("card_type", topic.card_type);
        // Request code 8 is never checked, because onActivityResult looks only at resultCode.
        startActivityForResult(intent, 8);
    }

    @Override
    public void onRefresh() {
        // After pages 1 to 3 are loaded, a refresh asks for page 1 again. The refreshing flag and
        // the pull-load switch belong to the base list screen.
        pageIndex = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // Incremented before sending, so with pages 1 and 2 loaded the next call asks for page 3;
        // nothing here rolls it back if that request fails.
        pageIndex++;
        loadTopics();
    }

    private void loadTopics(){

        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss118) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp52), String.valueOf(pageIndex));
        // The page size is fixed at ten items per request.
        params.put(getString(R.string.pp53), "10");

        PostRequest request = new PostRequest(url, params,
                new MyTopicsResponseListener(this), new MyTopicsErrorListener(this));
        mApplication.addToRequestQueue(request, requestTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode alone, so any result other than 7, including a cancelled
        // detail screen, leaves the list unchanged.
        switch (resultCode){
            case 7:
                // Uses the row saved in onItemClick, and notifyDataSetChanged then redraws the
                // list.
                topicAdapter.updateItem(selectedPosition);
                topicAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) requestTag);
    }
}
