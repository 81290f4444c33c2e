/*
 * Shows a paged list of topics and opens a topic's detail screen when one is tapped. init sets up
 * the XListView and adapter, then requestTopics posts the access key, user id and current page
 * number. Requests are queued under TAG so onDestroy can cancel them. onRefresh starts again at
 * page 1. onLoadMore asks for the next page. Replies go to TopicSuccessListener or
 * TopicErrorListener.
 */
package com.lansano.app.android.manyoubang.ui.find;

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
 * 今日话题
 */
public class TodayTopicActivity extends XListViewActivity{
	private static final String TAG = LogUtils.makeLogTag(TodayTopicActivity.class);
	
	TopicListAdapter adapter;
	/**
	 * Page number starting at 1, sent with each request.
	 */
	int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_today_topic);
		// Binding happens before init, so the item click handler is attached to the same list that
		// init sets up.
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		listView = (XListView) findViewById(R.id.find_today_topic_lv);
		setupListView();
		adapter = new TopicListAdapter(this);
		listView.setAdapter(adapter);
		
		requestTopics();
	}

	private void requestTopics() {
		String apiUrl = ApiConfig.ApiConfig + getString(R.string.murl)
				+ getString(R.string.ss2) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put(getString(R.string.ak), mApplication.getAccessKey());
		paramsMap.put(getString(R.string.pp43), mApplication.getUserId());
		paramsMap.put(getString(R.string.pp52), String.valueOf(page));
		PostRequest topicRequest = new PostRequest(apiUrl, paramsMap, new TopicSuccessListener(this), new TopicErrorListener(this));
		mApplication.addToRequestQueue(topicRequest, TAG);
	}
	
	@Override
	public void onRefresh() {
		page = 1;
		// Sets the inherited refreshing flag before the request goes out.
		refreshing = true;
		requestTopics();
	}
	
	@Override
	public void onLoadMore() {
		// Incremented before the request, so after page 1 the first load-more asks for page 2.
		page++;
		requestTopics();
	}
	
	@OnItemClick(R.id.find_today_topic_lv)
	public void onItemClick(AdapterView<?> parent, View v, int position, long id){
		// The position is passed straight to the parent's adapter, which supplies the Topic to
		// open.
		Topic topic = (Topic) parent.getAdapter().getItem(position);
		Intent intent = new Intent(TodayTopicActivity.this, TopicDetailActivity.class);
		intent.putExtra("topic_id", topic.topicid);
		intent.putExtra("card_type", "11");
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any topic requests still pending under TAG.
		mApplication.cancelAll(TAG);
	}
}
