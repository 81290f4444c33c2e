/*
 * Shows a paged list of topics for one cure, whose id comes from the "cure_id" extra. Topics load
 * from the URL the room and user screens also use, with "1" under the key whose value tells the
 * three screens apart. onRefresh and onLoadMore reset or advance page and reload. Tapping a topic
 * opens TopicDetailActivity, and requests tagged with logTag are cancelled in onDestroy.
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
import java.util.Map;

/**
 * 项目的话题更多
 */
public class FindCureMoreTopicActivity extends XListViewActivity {

	private static final String logTag = LogUtils
			.makeLogTag(FindCureMoreTopicActivity.class);

	TopicListAdapter adapter;
	int page = 1;
	private String cureId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_cure_more_topic);

		ButterKnife.bind(this);

		init();
	}

	@Override
	protected void init() {
		// With no extra, cureId stays null and is still sent.
		this.cureId = getIntent().getStringExtra("cure_id");
		listView = (XListView) findViewById(R.id.find_cure_more_topic_lv);
		this.setupListView();
		adapter = new TopicListAdapter(this);
		listView.setAdapter(adapter);

		loadTopics();
	}

	private void loadTopics() {
		String url = ApiConfig.baseUrl + getString(R.string.murl)
				+ getString(R.string.ss6) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);

		Map<String, String> param = new HashMap<String, String>();
		param.put(getString(R.string.ak), mApplication.getAccessKey());
		param.put(getString(R.string.pp43), mApplication.getUserId());
		param.put(getString(R.string.pp45), mApplication.getPassword());
		// "1" sets this list apart from the room ("3") and user ("2") requests to the same URL.
		param.put(getString(R.string.pp32), "1");
		param.put(getString(R.string.pp52), page + "");
		param.put(getString(R.string.pp53), "10");
		param.put(getString(R.string.pp64), this.cureId);

		PostRequest req = new PostRequest(url, param,
				new TopicListListener(this), new TopicListErrorListener(this));
		mApplication.addToRequestQueue(req, logTag);
	}

	@OnItemClick(R.id.find_cure_more_topic_lv)
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Topic topic = (Topic) adapterView.getAdapter().getItem(position);
		Intent intent = new Intent(this, TopicDetailActivity.class);
		intent.putExtra("topic_id", topic.topicid);
		// Along with the topic id, a fixed card_type of "11" goes to TopicDetailActivity.
		intent.putExtra("card_type", "11");
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Back to page 1, with refreshing set and pull-to-load-more on again.
		page = 1;
		refreshing = true;
		listView.setPullLoadEnable(true);
		loadTopics();
	}

	@Override
	public void onLoadMore() {
		// Advanced first, so the request after page 1 asks for page 2.
		page++;
		loadTopics();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mApplication.cancelAll((Object) logTag);
	}
}
