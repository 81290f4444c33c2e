/*
 * Shows a paged list of users for one cure, fetched ten at a time by a POST request that reads
 * cure_id and group_id from the starting intent on each load. onRefresh restarts at page 1,
 * onLoadMore asks for the next page, and tapping a row opens either a doctor's homepage or a
 * user's homepage. The adapter receives requestTag as well, and onDestroy passes that tag to
 * cancelAll.
 */
package com.lansano.app.android.manyoubang.ui.custom;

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
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 疾病详情：帮助别人列表
 * 
 */
public class CureHelpActivity extends XListViewActivity {

	private static final String requestTag = LogUtils.makeLogTag(CureHelpActivity.class);
	
	CureHelpAdapter adapter;

	/**
	 * Page last requested, starting at 1; raised before a load-more request and stepped back by
	 * the error callback.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cure_help);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		listView = (XListView) findViewById(R.id.cure_help_lv);
		setupListView();
		adapter = new CureHelpAdapter(this, requestTag);
		listView.setAdapter(adapter);
		loadHelpers();
	}
	
	public void onBackClick(View v) {
		finish();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		refreshing = true;
		listView.setPullLoadEnable(true);
		loadHelpers();
	}

	@Override
	public void onLoadMore() {
		pageIndex = pageIndex + 1;
		loadHelpers();
	}

	private void loadHelpers() {
		String cureId = getIntent().getStringExtra("cure_id");
		String groupId = getIntent().getStringExtra("group_id");
		String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss36) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp64), cureId);
		params.put(getString(R.string.pp50), groupId);
		params.put(getString(R.string.pp52), String.valueOf(pageIndex));
		params.put(getString(R.string.pp53), "10");
		// The lambda given to the error listener lowers pageIndex by one when it is above 1, so if
		// it runs after a failed load-more from page 2 to 3, the index returns to 2 and the next
		// load-more asks for 3 again.
		PostRequest request = new PostRequest(url, params, new CureHelpResponseListener(this), new CureHelpErrorListener(this, () -> { if (pageIndex > 1) pageIndex--; }));
		mApplication.addToRequestQueue(request, requestTag);
	}
	
	@OnItemClick(R.id.cure_help_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User user = (User) parent.getAdapter().getItem(position);
		// An isdoctor of "1" opens the doctor homepage with doctor_id; any other value, null
		// included, opens the user homepage with user_id.
		if (TextUtils.equals("1", user.isdoctor)) {
			Intent intent = new Intent(this, DoctorHomepageActivity.class);
			intent.putExtra("doctor_id", user.userid);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, HomepageActivity.class);
			intent.putExtra("user_id", user.userid);
			startActivity(intent);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mApplication.cancelAll((Object) requestTag);
	}
}
