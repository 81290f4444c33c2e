/*
 * Shows a paged list of cure entries that can be narrowed by a group picked from a drop-down
 * popup. Each list load posts the current page and any set filters to the server through the
 * application's request queue, tagged with logTag so onDestroy can cancel them. The group popup is
 * built once by showGroupPopup, with an extra leading entry, and later disease clicks reuse it.
 * onRefresh and onLoadMore only change page before calling the same load method, and tapping an
 * entry opens CureDetailActivity with its id.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.entity.Group;
import com.lansano.app.android.manyoubang.entity.Type;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.custom.CureDetailActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.List;

/**
 * 康复项目
 */
public class FindCureActivity extends XListViewActivity {

	/**
	 * Tag put on every request this screen queues; onDestroy cancels by the same tag.
	 */
	private static final String logTag = LogUtils.makeLogTag(FindCureActivity.class);

	@Bind(R.id.topic_list_tv_title)
    TextView tvTitle;

	@Bind(R.id.find_friend_list_ll_filter)
	LinearLayout llFilter;
	@Bind(R.id.find_friend_list_disease)
	TextView tvDisease;
	@Bind(R.id.find_friend_list_recommend)
	TextView tvRecommend;
	@Bind(R.id.find_friend_tv_empty)
	TextView tvEmpty;

	/**
	 * Page sent with the next list load: it starts at 1, onRefresh resets it to 1 and onLoadMore
	 * advances it.
	 */
	int page = 1;
	CureAdapter2 cureAdapter;

	/**
	 * Group filter, added to the list and filter-option requests only when non-empty.
	 */
	String groupId;
	PopupWindow recommendPopup;
	/**
	 * Group id for which filter options were last requested; it is only ever overwritten with a
	 * non-null groupId.
	 */
	String lastGroupId;
	/**
	 * Type filter, sent with the list load only when it is not 0, its default.
	 */
	int typeId;
	/**
	 * Null until showGroupPopup first builds it; once set, onDiseaseClick shows it instead of
	 * requesting groups again.
	 */
	PopupWindow groupPopup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_friend_list);

		// Binding must come before init, which reads tvTitle and tvRecommend.
		ButterKnife.bind(this);

		init();
	}

	@Override
	protected void init() {
		tvTitle.setText(getString(R.string.ISTR593));
		// The inherited listView field has to be set here because onRefresh calls
		// setPullLoadEnable on it.
		listView = (XListView) findViewById(R.id.find_friend_lv);
		this.setupListView();
		cureAdapter = new CureAdapter2(this);
		listView.setAdapter(cureAdapter);

		tvRecommend.setText("筛选");
		// First load: page is 1, typeId is 0 and groupId is null, so neither filter key is sent.
		loadCureList();
	}

	private void loadCureList() {

		// The endpoint is built by joining string resources onto ApiConfig.baseUrl; loadGroups and
		// loadRecommendList differ from this only in the middle segment.
		String url = ApiConfig.baseUrl + getString(R.string.murl)
				+ getString(R.string.ss3) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);

		HashMap<String, String> param = new HashMap<String, String>();
		param.put(getString(R.string.ak), mApplication.getAccessKey());
		param.put(getString(R.string.pp43), mApplication.getUserId());
		param.put(getString(R.string.pp45), mApplication.getPassword());
		// The page goes out as text, for example "2" after one onLoadMore.
		param.put(getString(R.string.pp52), page + "");
		param.put(getString(R.string.pp53), "10");
		param.put(getString(R.string.pp23), "1");

		if (typeId != 0) {
			param.put(getString(R.string.pp16), typeId + "");
		}
		// Null and empty groupId are treated alike and leave the group key out.
		if (!TextUtils.isEmpty(groupId)) {
			param.put(getString(R.string.pp50), groupId);
		}

		PostRequest req = new PostRequest(url, param,
				new CureListListener(this), new CureListErrorListener(this));
		// CureListListener handles the reply and CureListErrorListener a failure; both are given
		// this activity.
		mApplication.addToRequestQueue(req, logTag);
	}

	@OnClick(R.id.find_friend_list_disease)
	public void onDiseaseClick(View view) {
		// With no popup yet, groups are requested. Otherwise the existing popup drops down under
		// llFilter and no new request is made.
		if(this.groupPopup == null)
			loadGroups();
		else
			this.groupPopup.showAsDropDown(this.llFilter, 0, 0);
	}

	private void loadGroups() {
		String url = ApiConfig.baseUrl + getString(R.string.murl)
				+ getString(R.string.ss35) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);

		HashMap<String, String> param = new HashMap<String, String>();
		param.put(getString(R.string.ak), mApplication.getAccessKey());
		param.put(getString(R.string.pp43), mApplication.getUserId());
		param.put(getString(R.string.pp45), mApplication.getPassword());

		PostRequest req = new PostRequest(url, param, new GroupListListener(
				this), new GroupListErrorListener(this));
		mApplication.addToRequestQueue(req, logTag);
	}

	/**
	 * Builds the group popup from list, stores it in groupPopup for later clicks and shows it
	 * under llFilter.
	 */
	final void showGroupPopup(List<Group> list) {
		// The inflated root is cast straight to ListView, so the layout's root must be a ListView.
		View view = LayoutInflater.from(this).inflate(R.layout.find_friend_pop,null);
		ListView listview = (ListView) view;
		GroupFilterAdapter adapter = new GroupFilterAdapter(this);
		// Leading entry "全部" with an empty groupid goes in at position 0, ahead of every group in
		// list.
		Group group = new Group();
		group.groupmname = "全部";
		group.groupid = "";
		adapter.add(group);
		adapter.addAll(list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new GroupItemClickListener(this,adapter));

		try {
			// The popup is created full-size and then given the width of llFilter, so the
			// drop-down matches the filter bar.
			groupPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			groupPopup.setFocusable(true);
			groupPopup.setTouchable(true);
			groupPopup.setWidth(llFilter.getWidth());
			groupPopup.setOutsideTouchable(true);
			groupPopup.setAnimationStyle(R.style.anim_alpha);
			// On older platform versions a PopupWindow dismisses on outside touches only when it
			// has a background, so an empty ColorDrawable is set.
			groupPopup.setBackgroundDrawable(new ColorDrawable());
			groupPopup.showAsDropDown(this.llFilter, 0, 0);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.find_friend_list_recommend)
	public void onRecommendClick(View view) {
		// Options are reloaded when there is no popup yet or the group has changed. Example:
		// groupId "5" and lastGroupId null differ, so lastGroupId becomes "5" and options load. A
		// later click with a popup present and groupId still "5" only shows it.
		if (recommendPopup == null || !TextUtils.equals(groupId, lastGroupId)) {
			// A null groupId leaves lastGroupId as it was. So after a non-null group, a null
			// groupId keeps the two unequal and every click reloads.
			if (groupId != null)
				lastGroupId = groupId;
			loadRecommendList();
		} else {
			recommendPopup.showAsDropDown(llFilter, 0, 0);
		}
	}

	/**
	 * Requests the filter options, limited to groupId when one is set; RecommendListListener and
	 * RecommendListErrorListener handle the reply.
	 */
	private void loadRecommendList() {

		String url = ApiConfig.baseUrl + getString(R.string.murl)
				+ getString(R.string.ss5) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);

		HashMap<String, String> param = new HashMap<String, String>();
		param.put(getString(R.string.ak), mApplication.getAccessKey());
		param.put(getString(R.string.pp43), mApplication.getUserId());
		param.put(getString(R.string.pp45), mApplication.getPassword());
		if (!TextUtils.isEmpty(groupId)) {
			param.put(getString(R.string.pp50), groupId);
		}

		PostRequest req = new PostRequest(url, param,
				new RecommendListListener(this),
				new RecommendListErrorListener(this));
		mApplication.addToRequestQueue(req, logTag);
	}

	@OnItemClick(R.id.find_friend_lv)
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The item is read through the clicked AdapterView's own adapter and cast to Cure.
		Cure cure = (Cure) adapterView.getAdapter().getItem(position);
		Intent intent = new Intent(this, CureDetailActivity.class);
		// The cure id is passed under the key "id".
		intent.putExtra("id", cure.cureid);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Starts again from page 1, sets the inherited refreshing flag and switches
		// pull-to-load-more back on before sending the request.
		page = 1;
		refreshing = true;
		listView.setPullLoadEnable(true);
		loadCureList();
	}

	@Override
	public void onLoadMore() {
		// page is advanced before sending, so from page 1 the request carries 2.
		this.page++;
		loadCureList();
	}

	/**
	 * Single-choice adapter for Type items: only the row at selectedPosition is checked, and the
	 * starting value of -1 checks none.
	 */
	class TypeFilterAdapter extends ItemListAdapter<Type> {
		private int selectedPosition = -1;

		public TypeFilterAdapter(Context context) {
			super(context);
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public int getItemLayoutId() {
			return R.layout.find_friend_pop_item;
		}

		@Override
		public View getView(
				int position,
				View convertView,
				com.lansano.app.android.manyoubang.ui.ItemListAdapter<Type>.ViewHolder holder) {
			CheckBox checkBox = (CheckBox) holder.findView(R.id.find_friend_pop_item_cb);
			Type t = (Type) getItem(position);
			checkBox.setText(t.typename);
			// Text is aligned to the end, where GroupFilterAdapter aligns to the start.
			checkBox.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			if (selectedPosition == position) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			// The CheckBox, not convertView, is returned as the row view.
			return checkBox;
		}
	}

	/**
	 * Single-choice adapter for the group popup; position 0 holds the "全部" entry that
	 * showGroupPopup adds first.
	 */
	class GroupFilterAdapter extends ItemListAdapter<Group> {
		private int selectedPosition = -1;

		public GroupFilterAdapter(Context context) {
			super(context);
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public int getItemLayoutId() {
			return R.layout.find_friend_pop_item;
		}

		@Override
		public View getView(
				int position,
				View convertView,
				com.lansano.app.android.manyoubang.ui.ItemListAdapter<Group>.ViewHolder holder) {
			Group t = (Group) getItem(position);
			CheckBox checkBox = (CheckBox) holder.findView(R.id.find_friend_pop_item_cb);
			checkBox.setText(t.groupmname);
			checkBox.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			if (selectedPosition == position) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			return checkBox;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Requests queued under logTag are cancelled through the application object; the (Object)
		// cast picks the overload that takes a tag.
		if (mApplication != null) {
			mApplication.cancelAll((Object) logTag);
		}
	}
}
