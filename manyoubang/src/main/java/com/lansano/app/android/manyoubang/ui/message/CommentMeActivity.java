/*
 * Paged list of comment messages for the current user, loaded ten at a time into a
 * MessageListAdapter inside an XListView. The page counter drives each request: refresh resets it
 * to 1, load-more advances it first, and a failed request rolls it back by one while it is above
 * 1. Tapping a row opens that topic's detail screen.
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

/**
 * 评论我的
 */
public class CommentMeActivity extends XListViewActivity {
    private static final String TAG = LogUtils.makeLogTag(CommentMeActivity.class);

    MessageListAdapter commentAdapter;

    /**
     * Changed only by onRefresh, onLoadMore and the error rollback; the rollback never takes it
     * below 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_comment_me);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        listView = (XListView) findViewById(R.id.comment_me_lv);
        setupListView();

        commentAdapter = new MessageListAdapter(this);
        listView.setAdapter(commentAdapter);

        loadComments();
    }

    private void loadComments() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss129) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "10");

        PostRequest request = new PostRequest(url,
                params,
                new TopicListSuccessListener(this),
                new TopicListErrorListener(this, () -> { if (page > 1) page--; }));

        mApplication.addToRequestQueue(request, TAG);
    }

    @OnItemClick(R.id.comment_me_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Topic topic = (Topic) parent.getAdapter().getItem(position);
        // A null item opens nothing; unlike the @ list, no card type is filtered and the detail
        // screen is started without waiting for a result.
        if (topic != null) {
            Intent i = new Intent(this, TopicDetailActivity.class);
            i.putExtra("topic_id", topic.topicid);
            i.putExtra("card_type", topic.card_type);
            startActivity(i);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with TAG so no reply is handled for this activity after it
        // is destroyed.
        mApplication.cancelAll(TAG);
    }
}
