/*
 * Shows a paged list of rooms for one cure, whose id arrives as the "cure_id" intent extra. Each
 * load posts the page and the cure id to the same URL the topic and user screens use; the screens
 * differ only in the value sent under one key. Tapping a room opens RoomInfoActivity with its id.
 * Requests are tagged with logTag and cancelled in onDestroy.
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
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * 项目的房间更多
 * */
public class FindCureMoreRoomActivity extends XListViewActivity {

	private static final String logTag = LogUtils
			.makeLogTag(FindCureMoreRoomActivity.class);

	RoomListAdapter adapter;
	private String cureId;
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_cure_more_room);

		ButterKnife.bind(this);

		init();
	}

	@Override
	protected void init() {
		// A missing extra leaves cureId null, and the null is still put into the request map.
		this.cureId = getIntent().getStringExtra("cure_id");
		listView = (XListView) findViewById(R.id.find_cure_more_room_lv);
		this.setupListView();
		adapter = new RoomListAdapter(this, logTag);
		listView.setAdapter(adapter);

		// First load sends page 1.
		loadRooms();
	}

	private void loadRooms() {
		String url = ApiConfig.baseUrl + getString(R.string.murl)
				+ getString(R.string.ss6) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);

		HashMap<String, String> param = new HashMap<String, String>();
		param.put(getString(R.string.ak), mApplication.getAccessKey());
		param.put(getString(R.string.pp43), mApplication.getUserId());
		param.put(getString(R.string.pp45), mApplication.getPassword());
		// The value "3" is the one that differs between screens; the topic screen sends "1" and
		// the user screen "2" to the same URL.
		param.put(getString(R.string.pp32), "3");
		param.put(getString(R.string.pp52), page + "");
		param.put(getString(R.string.pp53), "10");
		param.put(getString(R.string.pp64), this.cureId);

		PostRequest req = new PostRequest(url, param, new RoomListListener(
				this), new RoomListErrorListener(this));
		mApplication.addToRequestQueue(req, logTag);
	}

	@OnItemClick(R.id.find_cure_more_room_lv)
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		RoomInfo room = (RoomInfo) adapterView.getAdapter().getItem(position);
		Intent intent = new Intent(this, RoomInfoActivity.class);
		// The room id is handed over under the key "room_id".
		intent.putExtra("room_id", room.roomid);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// onRefresh restarts from page 1 and re-enables pull-to-load-more before reloading.
		page = 1;
		refreshing = true;
		listView.setPullLoadEnable(true);
		loadRooms();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so page 2 follows page 1.
		page++;
		loadRooms();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mApplication.cancelAll((Object) logTag);
	}
}
