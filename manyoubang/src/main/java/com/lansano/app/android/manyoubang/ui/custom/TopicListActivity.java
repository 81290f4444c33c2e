/*
 * Shows one group's topics as a paged, pull-to-refresh list under a group header, and lets the
 * user switch between hot and new ordering, open a topic, write a post or join the group. Group
 * data arrives in the launch intent. loadTopics reads page, topicType and groupId to build each
 * POST request, and the refresh, load-more and type-popup handlers change those fields before
 * calling it. Results from the detail and send screens come back through onActivityResult, and a
 * changed join state is returned to the caller when the screen closes.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.CustomFragment;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSendActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicErrorListener;
import com.lansano.app.android.manyoubang.ui.dynamic.TypePopupDismissListener;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.ImageOptions;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

public class TopicListActivity extends XListViewActivity implements View.OnClickListener{
	final static String TAG = LogUtils.makeLogTag(TopicListActivity.class);
	
	/**
	 * These are the values sent as the ordering parameter in loadTopics; TYPE_HOT is the starting
	 * value of topicType.
	 */
	private static final String TYPE_HOT = "0";
	private static final String TYPE_NEW = "1";

	String groupId;
	String groupMname;
	/**
	 * Join state compared against "1" in onWriteClick; in this class it is only ever set, to "1",
	 * when result code 22 arrives.
	 */
	String joinedFlag;
	TopicAdapter2 topicAdapter;

	ImageView joinIcon;

	/**
	 * One-based page number for the next request: onRefresh resets it to 1, onLoadMore raises it,
	 * and the callback given to the error listener steps it back.
	 */
	private int page = 1;
	@Bind(R.id.topic_list_tv_title) TextView tvTitle;
	private PopupWindow typePopup;
	private View popupView;
	private String topicType = TYPE_HOT;
	/***供话题详情用*/
	private int clickedPosition;
	/***标记加入*/
	boolean joinChanged;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_list);
		ButterKnife.bind(this);
		init();
	}
	
	@Override
	protected void init() {
		// listView must be set before initHeader, which adds the header to it, and before
		// loadTopics.
		listView = (XListView) findViewById(R.id.topic_list_lv);
		setupListView();
		//header
		initHeader();
		//topics
		showProgressDialog();
		// The first load asks for page 1 with the hot ordering.
		loadTopics();
		
	}
	
	
	
	private void initHeader() {
		Intent intent = getIntent();
		groupId = intent.getStringExtra("group_id");
		String groupName = intent.getStringExtra("group_name");
		String memberCount = intent.getStringExtra("count_user");
		String iconPath = intent.getStringExtra("group_icon");
		groupMname = intent.getStringExtra("group_mname");
		
		// Inflating with the list as parent but without attaching gives the header proper layout
		// params; passing false to addHeaderView keeps it from being selectable as an item.
		View header = LayoutInflater.from(this).inflate(R.layout.custom_group_header, listView, false);
		listView.addHeaderView(header, null, false);
		
		TextView tvName = (TextView) header.findViewById(R.id.group_tv_name);
		TextView tvMember = (TextView) header.findViewById(R.id.group_tv_member);
		ImageView ivIcon = (ImageView) header.findViewById(R.id.group_iv_icon);
		tvName.setText(groupName);
		tvMember.setText(getString(R.string.ISTR65, memberCount));
		
		// The full image URL is the image host followed by the icon path from the intent.
		ImageLoader.getInstance().displayImage(ApiConfig.IMAGE_HOST + iconPath,
				ivIcon, ImageOptions.getDefault());
		
		joinIcon = (ImageView) header.findViewById(R.id.group_iv_join);
		joinIcon.setOnClickListener(new JoinGroupListener(this));
		
		Button btnDrug = (Button) header.findViewById(R.id.group_btn_common_drug);
		btnDrug.setOnClickListener(new CommonDrugListener(this));
		Button btnTreat = (Button) header.findViewById(R.id.group_btn_common_treat);
		btnTreat.setOnClickListener(new CommonTreatListener(this));
	}
	@OnClick(R.id.topic_list_iv_write)
	public void onWriteClick(View v){
		// TextUtils.equals tolerates a null joinedFlag, so an unknown join state is treated as not
		// joined and the join dialog is offered.
		if(TextUtils.equals("1", joinedFlag)){
			Intent intent = new Intent(this, DynamicSendActivity.class);
			intent.putExtra("group_id", groupId);
			intent.putExtra("group_name", groupMname);
			// Request code 9; onActivityResult switches on the result code, not on this request
			// code.
			startActivityForResult(intent, 9);
		}else{
			
			new AlertDialog.Builder(this).setTitle("提示")
			.setMessage("您尚未加入该版块，是否加入？")
			.setPositiveButton("加入", new JoinConfirmListener(this))
			.setNegativeButton("忽略", new JoinCancelListener(this))
			.show();
			
		}
	}
	@OnClick(R.id.topic_list_tv_title)
	public void onTitleClick(View v){
		tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_up, 0);
		showTypePopup();
	}

	private void showTypePopup() {
		// The popup view and window are built once on first use and then reused; both radio
		// buttons report to this activity's onClick.
		if(popupView==null){
			popupView = LayoutInflater.from(this).inflate(R.layout.topic_type_list, null);
			RadioButton rbHot = (RadioButton) popupView.findViewById(R.id.topic_type_rb_hot);
			RadioButton rbNew = (RadioButton) popupView.findViewById(R.id.topic_type_rb_new);
			rbHot.setOnClickListener(this);
			rbNew.setOnClickListener(this);
		}
		if(typePopup==null){
			// Width is 110dp converted to pixels, height wraps the content, and the final true
			// makes the window focusable.
			typePopup = new PopupWindow(popupView, DensityUtils.dip2px(
					getApplicationContext(), 110.0F), LayoutParams.WRAP_CONTENT, true);
			typePopup.setFocusable(true);
			typePopup.setTouchable(true);
			typePopup.setOutsideTouchable(true);
			typePopup.setBackgroundDrawable(new ColorDrawable());
			typePopup.setOnDismissListener(new TypePopupDismissListener(tvTitle));
		}
		// 微调位置
		int xOff = DensityUtils.dip2px(
				getApplicationContext(), -5.0F);
		// Shows the popup below the title, shifted left by the negative 5dp offset.
		typePopup.showAsDropDown(tvTitle, xOff, 0);
		
	}
	
	@OnItemClick(R.id.topic_list_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes two rows precede the first topic, one of them the header from initHeader, so
		// tapping position 2 records adapter index 0; onActivityResult later removes that index.
		clickedPosition = position-2;
		// The raw position works here because the list's own adapter counts the header rows.
		Topic topic = (Topic) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this, TopicDetailActivity.class);
		intent.putExtra("topic_id", topic.topicid);
		intent.putExtra("card_type", "11");
		// Request code 8; a result code of 7 coming back removes the clicked topic.
		startActivityForResult(intent, 8);
	}
	
	@Override
	public void onRefresh() {
		page = 1;
		refreshing = true;
		// Load-more is re-enabled because a refresh starts again from the first page.
		listView.setPullLoadEnable(true);
		loadTopics();
	}
	@Override
	public void onLoadMore() {
		// Raised before the request is made; a failed page 3 steps back to 2, so the next
		// load-more asks for page 3 again.
		page++;
		loadTopics();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topic_type_rb_hot:
			// Choosing the ordering already in use only closes the popup; a change updates the
			// adapter mode and the title, then reloads.
			if(!TYPE_HOT.equals(topicType)){
				topicAdapter.setHot(true);
				tvTitle.setText(R.string.ISTR457);
				setTopicType(TYPE_HOT);
			}
			typePopup.dismiss();
			break;
		case R.id.topic_type_rb_new:
			topicAdapter.setHot(false);
			if(!TYPE_NEW.equals(topicType)){
				tvTitle.setText(R.string.ISTR458);
				setTopicType(TYPE_NEW);
			}
			typePopup.dismiss();
			break;
		}
	}
	private void setTopicType(String newType) {
		// Stores the ordering that loadTopics sends and asks the list to begin a refresh.
		topicType = newType;
		listView.startRefresh();
	}
	/**
	 * Each request carries the user's key, id and password, the group id, the page, a page size of
	 * 10 and the ordering. It is queued under TAG so that onDestroy can cancel it.
	 */
	private void loadTopics() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp50), groupId);
		params.put(getString(R.string.pp52), Integer.toString(page));
		params.put(getString(R.string.pp53), "10");
		params.put(getString(R.string.pp54), topicType);
		String url = ApiConfig.API_HOST+ getString(R.string.murl) + getString(R.string.ss59) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
		// The error callback lowers page only when it is above 1, so a failed first page stays at
		// 1.
		PostRequest topicsReq = new PostRequest(url, params, new TopicsLoadedListener(this), new TopicErrorListener(this, () -> { if (page > 1) page--; }));
		mApplication.addToRequestQueue(topicsReq, TAG);
		
	}
	final void showUnfollowDialog(){
		new AlertDialog.Builder(this).setTitle("提示")
		.setMessage("确定不再关注此版块？")
		.setPositiveButton("确定", new UnfollowConfirmListener(this))
		.setNegativeButton("取消", new UnfollowCancelListener(this))
		.show();
	}
	final void requestJoinGroup(){
		// Posts groupId with a fixed "2" parameter to a separate endpoint, queued under TAG like
		// the topic load.
		String url = ApiConfig.API_HOST+ getString(R.string.murl) + getString(R.string.ss56) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp50), groupId);
		params.put(getString(R.string.pp51), "2");
		PostRequest joinReq = new PostRequest(url, params, new JoinSuccessListener(this), new JoinErrorListener(this));
		mApplication.addToRequestQueue(joinReq, TAG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. A code of 7 removes the topic at clickedPosition; 22
		// marks the group joined, swaps the icon and records the change for finishWithResult.
		switch (resultCode) {
		case 7:
			topicAdapter.removeItem(clickedPosition);
			topicAdapter.notifyDataSetChanged();
			break;
		case 22:
			joinedFlag = "1";
			joinChanged = true;
			joinIcon.setImageResource(R.drawable.my_followed);
			break;
		default:
			break;
		}
	}
	
	public void onBackClick(View v){
		finishWithResult();
	}
	@Override
	public void onBackPressed() {
		finishWithResult();
		super.onBackPressed();
	}
	private void finishWithResult() {
		// Result 22 with is_joined is set only if the join state changed on this screen; otherwise
		// no result is set.
		if(joinChanged){
			Intent i = new Intent(this, CustomFragment.class);
			i.putExtra("is_joined", joinedFlag);
			setResult(22, i);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request still queued under TAG so that their listeners are not called
		// after the activity is gone.
		mApplication.cancelAll(TAG);
	}

}
