/*
 * Shows a paged list of users for one cure given by the "cure_id" extra. Users load from the URL
 * the room and topic screens share, with "2" under the key whose value tells the screens apart.
 * Tapping a user opens a doctor or a regular homepage depending on the user's isdoctor value.
 * onRefresh and onLoadMore reset or advance page and reload, and onDestroy cancels requests tagged
 * with logTag.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.my.DoctorHomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * 项目的用户更多
 * */
public class FindCureMoreUserActivity extends XListViewActivity {

	private static final String logTag = LogUtils
			.makeLogTag(FindCureMoreUserActivity.class);

	FriendListAdapter adapter;
	int page = 1;
	private String cureId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_cure_more_user);

		ButterKnife.bind(this);

		init();
	}

	@Override
	protected void init() {
		// A missing extra leaves cureId null, which is still put into the request.
		this.cureId = getIntent().getStringExtra("cure_id");
		listView = (XListView) findViewById(R.id.find_cure_more_user_lv);
		this.setupListView();
		adapter = new FriendListAdapter(this, logTag);
		listView.setAdapter(adapter);

		loadUsers();
	}

	private void loadUsers() {
		String url = ApiConfig.baseUrl + getString(R.string.murl)
				+ getString(R.string.ss6) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);

		HashMap<String, String> param = new HashMap<String, String>();
		param.put(getString(R.string.ak), mApplication.getAccessKey());
		param.put(getString(R.string.pp43), mApplication.getUserId());
		param.put(getString(R.string.pp45), mApplication.getPassword());
		// "2" sets this list apart from the topic ("1") and room ("3") requests to the same URL.
		param.put(getString(R.string.pp32), "2");
		param.put(getString(R.string.pp52), page + "");
		param.put(getString(R.string.pp53), "10");
		param.put(getString(R.string.pp64), this.cureId);

		PostRequest req = new PostRequest(url, param,
				new UserListListener(this), new UserListErrorListener(this));
		mApplication.addToRequestQueue(req, logTag);
	}

	@OnItemClick(R.id.find_cure_more_user_lv)
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		User user = (User) adapterView.getAdapter().getItem(position);
		// TextUtils.equals tolerates null, so a null or any value other than "1" counts as not a
		// doctor and goes to HomepageActivity.
		if (TextUtils.equals("1", user.isdoctor)) {// 是医生
			Intent intent = new Intent(this, DoctorHomepageActivity.class);
			// Both targets receive the same user id, but under different keys: "doctor_id" here
			// and "user_id" below.
			intent.putExtra("doctor_id", user.userid);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, HomepageActivity.class);
			intent.putExtra("user_id", user.userid);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		// Restarts from page 1, marks the screen as refreshing and switches pull-to-load-more back
		// on.
		page = 1;
		refreshing = true;
		listView.setPullLoadEnable(true);
		loadUsers();
	}

	@Override
	public void onLoadMore() {
		// Incremented before loading, so page 1 is followed by a request for page 2.
		page++;
		loadUsers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels queued requests tagged with logTag through the application object.
		mApplication.cancelAll((Object) logTag);
	}
}
