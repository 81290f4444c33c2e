/*
 * Shows the chat records of one room whose content contains a keyword, read from the local MYB.db
 * database rather than the network. init takes the room name, keyword and room id from the intent,
 * runs the query, fills ChatSearchResultAdapter, and adds a header row with the match count before
 * setting the adapter. Tapping a result opens ChatActivity with that record's room id and message
 * id.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.DensityUtils;

import java.util.List;

/**
 * 搜索聊天记录页面的搜索结果界面
 */
public class MsgSearchResultActivity extends GestureActivity {
	@Bind(R.id.msg_search_result_tv) TextView tvTitle;
	@Bind(R.id.msg_search_result_lv) ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_search_result);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		String roomName = intent.getStringExtra("room_name");
		String keyword = intent.getStringExtra("keyword");
		String roomId = intent.getStringExtra("room_id");
		tvTitle.setText(roomName);

		DbUtils db = DbUtils.create(this, "MYB.db");
		try {
			// The query keeps rows whose content contains the keyword anywhere, whose roomid
			// matches exactly and whose type is not sysmsg; a keyword of "abc" becomes the pattern
			// %abc%.
			List<Chat> chatList = db.findAll(Selector.from(Chat.class).where("content", "like", "%" + keyword + "%").and("roomid", "=", roomId).and("type", "!=", "sysmsg"));
			ChatSearchResultAdapter adapter = new ChatSearchResultAdapter(this, keyword);
			adapter.getList().addAll(chatList);

			TextView tv = new TextView(this);
			// The header is 45 dp tall, converted to pixels for the current screen, with 10 dp of
			// left padding.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 45.0f));
			tv.setLayoutParams(lp);
			tv.setTextSize(16);
			tv.setPadding(DensityUtils.dip2px(getApplicationContext(), 10.0f), 0, 0, 0);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setTextColor(getResources().getColor(R.color.common_time_clr));
			tv.setText(getString(R.string.ISTR428, chatList.size(), keyword));
			// The header is added before setAdapter because on older Android versions calling
			// addHeaderView after setAdapter throws.
			mListView.addHeaderView(tv);

			mListView.setAdapter(adapter);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@OnItemClick(R.id.msg_search_result_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// position counts the header row, because parent's adapter wraps the results with it.
			// Tapping the header yields a null item, and reading its fields then throws the
			// NullPointerException caught below.
			Chat chat = (Chat) parent.getAdapter().getItem(position);
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("room_id", chat.roomid);
			intent.putExtra("msg_id", chat.id);
			startActivity(intent);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
