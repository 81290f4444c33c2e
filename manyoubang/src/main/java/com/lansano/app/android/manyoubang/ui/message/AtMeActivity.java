/*
 * Paged list of topics fetched from the server, ten per page, shown through TopicAdapter2 in an
 * XListView. init loads page 1; pull-to-refresh resets to page 1 and load-more advances the page
 * before each request, while a failed request steps the page back. Tapping a topic opens its
 * detail screen unless its card type is excluded.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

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
 * @我
 */
public class AtMeActivity extends XListViewActivity {
    private static final String TAG = LogUtils.makeLogTag(AtMeActivity.class);

    TopicAdapter2 topicAdapter;

    /**
     * Page number sent with each request; it starts at 1 and the error rollback never takes it
     * below 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_at_me);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        listView = (XListView) findViewById(R.id.at_me_lv);
        setupListView();

        topicAdapter = new TopicAdapter2(this, TAG);
        listView.setAdapter(topicAdapter);

        loadTopics();
    }

    private void loadTopics() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss130) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "10");

        PostRequest request = new PostRequest(url, params,
                new TopicListSuccessListener(this), new TopicListErrorListener(this, () -> { if (page > 1) page--; }));
        mApplication.addToRequestQueue(request, TAG);
    }

    @OnItemClick(R.id.at_me_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Topic topic = (Topic) parent.getAdapter().getItem(position);
        String card_type = topic.card_type;

        // Card types "12" and "33" open nothing; every other type starts the detail screen for a
        // result with request code 8.
        if (!TextUtils.equals("12", card_type) && !TextUtils.equals("33", card_type)) {
            Intent i = new Intent(this, TopicDetailActivity.class);
            i.putExtra("topic_id", topic.topicid);
            i.putExtra("card_type", topic.card_type);
            startActivityForResult(i, 8);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Resetting page to 1 means the next load-more after this refresh asks for page 2.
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
