/*
 * Shows one user's profile page and lets the viewer act on that user. onCreate takes a user id or
 * name from the launch intent, or a name from the launch URI. loadHomepage then sends the profile
 * request, whose response goes to HomepageLoadListener, and bindUserInfo fills the list header
 * from a HomepageUser. Follow, blacklist, remark, report, group and mood actions each open a
 * dialog or queue a request through the application, tagged with TAG so that onDestroy cancels
 * whatever is pending. Listeners in separate same-package classes reach the private methods
 * through static bridge methods, and edited profile fields arriving as result 37 are handed back
 * to the caller when the page closes.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.squareup.picasso.Picasso;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.HomepageUser;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PackageUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;
import com.lansano.app.android.manyoubang.view.DrawableCenterTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Implements View.OnClickListener for the more-menu items and the topic, follow and fans layouts,
 * and MoodRequestListener so that onMoodRequest can open the mood picker.
 */
public class HomepageActivity extends BaseActivity implements View.OnClickListener,
		UserActionHandler.MoodRequestListener {

	/**
	 * Tag for every request this activity queues; onDestroy cancels all requests carrying it.
	 */
	static final String TAG = LogUtils.makeLogTag(HomepageActivity.class);

	/**
	 * Dismisses the full-screen photo dialog on any tap on the photo, with a null guard on
	 * photoDialog.
	 */
	private class DismissOnTapListener implements PhotoViewAttacher.OnViewTapListener {

		@Override
		public void onViewTap(View arg0, float arg1, float arg2) {
			if (photoDialog != null) {
				photoDialog.dismiss();
			}
		}
	}

	/**
	 * Bound by HomepageActivity$$ViewBinder; bindUserInfo looks up the profile views inside this
	 * list.
	 */
	@Bind(R.id.my_homepage_lv)
	FindSearchPinnedHeaderListView mPListView;
	@Bind(R.id.my_homepage_tv_empty)
	TextView tvEmpty;
	/**
	 * Clicks run onMoreClick; bindUserInfo sets its text and visibility.
	 */
	@Bind(R.id.my_homepage_tv_more)
	TextView tvMore;

	private TextView signatureView;
	private TextView timeView;
	private ImageView avatarView;
	private TextView infoView;
	private TextView levelView;
	/**
	 * Created when the activity is constructed and attached to remarkEdit once, when the remark
	 * dialog is first built.
	 */
	TextWatcher remarkWatcher = new RemarkTextWatcher(this);

	/**
	 * Replaced on each showPhoto call and dismissed by DismissOnTapListener.
	 */
	protected AlertDialog photoDialog;

	/**
	 * Set only on the first show of moreDialog; while it is null, the menu layout has not been
	 * installed yet.
	 */
	private Window moreWindow;
	private Dialog moreDialog;

	Dialog reportDialog;
	private Window reportWindow;
	// 关注按钮相应状态
	String followState;

	/**
	 * Wherever both are checked, userId wins; a page opened by name alone falls back to
	 * user.userid once the profile has loaded.
	 */
	String userId;
	String userName;
	/**
	 * Profile from the latest load, null until then; handlers that read it need a completed load.
	 */
	HomepageUser user;
	TextView nameView;
	// 更多的控件
	private TextView blacklistView;
	// 备注
	String remark;
	Dialog remarkDialog;
	EditText remarkEdit;
	View remarkView;
	// 设置分组
	Dialog groupDialog;
	View groupView;

	UserActionHandler callback;
	/**
	 * Set only when a result 37 arrives; returnResult then passes the edited fields back to the
	 * caller.
	 */
	private boolean infoChanged;

	View placeholderView;
	Dialog spareDialog;

	// 供同包的监听器调用私有方法
	static long getDisplayLength(HomepageActivity activity, CharSequence sequence) {
		return activity.getDisplayLength(sequence);
	}

	static void requestFollowChange(HomepageActivity activity, HomepageUser user, DrawableCenterTextView view) {
		activity.requestFollowChange(user, view);
	}

	/**
	 * Any NullPointerException from a missing header view or a null user passes through to the
	 * caller.
	 */
	static void bindUserInfo(HomepageActivity activity, HomepageUser user) throws NullPointerException {
		activity.bindUserInfo(user);
	}

	static void requestFollow(HomepageActivity activity, HomepageUser user) {
		activity.requestFollow(user);
	}

	static void submitReport(HomepageActivity activity, String type) {
		activity.submitReport(type);
	}

	static void saveRemark(HomepageActivity activity, String result) {
		activity.saveRemark(result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks up views in it.
		setContentView(R.layout.my_homepage);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		userId = intent.getStringExtra("user_id");
		userName = intent.getStringExtra("user_name");
		// Reads the name from the launch URI whenever neither extra is set, including after
		// recreation.
		if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(userName)) {
			Uri uri = getIntent().getData();
			if (uri == null) {
				// With no extras and no URI there is nothing to load, so the activity closes
				// before init runs.
				finish();
				return;
			}
			// Keeps the text after the first '@': a part "@abc" gives "abc". With no '@', indexOf
			// returns -1, so +1 gives 0 and the whole part is used.
			String name = uri.getSchemeSpecificPart();
			// 从uri中获取tag
			String tag = name.substring(name.indexOf("@") + 1);
			userName = tag;
		}

		// init is overridden to call loadHomepage, so loading starts only after the id or name is
		// settled.
		init();
	}

	@Override
	protected void init() {
		loadHomepage();
	}

	/**
	 * Shows a progress dialog, then queues the profile request; if both id and name are empty,
	 * neither target parameter is added. A result 55 from another screen reruns this to refresh
	 * the page.
	 */
	final void loadHomepage() {
		showProgressDialog();
		String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss36)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		// The id takes priority; the name is sent only when no id is present.
		if (!TextUtils.isEmpty(userId)) {
			params.put(getString(R.string.pp83), userId);
		} else if (!TextUtils.isEmpty(userName)) {
			params.put(getString(R.string.pp103), userName);
		}
		PostRequest request = new PostRequest(url, params, new HomepageLoadListener(this),
				new HomepageLoadErrorListener(this));
		// Tagged with TAG so that onDestroy can cancel it if no response has arrived.
		mApplication.addToRequestQueue(request, TAG);
	}

	/**
	 * Looks up the header views inside the list on every call and fills them from user. A missing
	 * view or a null user makes the first dereference throw NullPointerException, which is passed
	 * on to the caller.
	 */
	private void bindUserInfo(HomepageUser user) throws NullPointerException {
		LinearLayout timeLayout = (LinearLayout) mPListView.findViewById(R.id.my_ll_time);
		LinearLayout userInfoParentLayout = (LinearLayout) mPListView.findViewById(R.id.my_ll);
		nameView = (TextView) mPListView.findViewById(R.id.my_homepage_tv_name);
		RatingBar scoreBar = (RatingBar) mPListView.findViewById(R.id.my_homepage_rb_star);
		levelView = (TextView) mPListView.findViewById(R.id.my_homepage_tv_level);
		infoView = (TextView) mPListView.findViewById(R.id.my_homepage_tv_info);
		RoundTextView diseaseView = (RoundTextView) mPListView.findViewById(R.id.my_homepage_rtv_disease);
		signatureView = (TextView) mPListView.findViewById(R.id.my_homepage_tv_signature);
		avatarView = (ImageView) mPListView.findViewById(R.id.my_homepage_iv_icon);
		timeView = (TextView) mPListView.findViewById(R.id.my_homepage_tv_time);
		TextView followCountView = (TextView) mPListView.findViewById(R.id.my_homepage_tv_follow_count);
		TextView fansCountView = (TextView) mPListView.findViewById(R.id.my_homepage_tv_fans);
		TextView topicCountView = (TextView) mPListView.findViewById(R.id.my_homepage_tv_topic);
		LinearLayout topicLayout = (LinearLayout) mPListView.findViewById(R.id.my_homepage_ll_topic);
		LinearLayout followLayout = (LinearLayout) mPListView.findViewById(R.id.my_homepage_ll_follow);
		LinearLayout fansLayout = (LinearLayout) mPListView.findViewById(R.id.my_homepage_ll_fans);
		LinearLayout followOrMsgLayout = (LinearLayout) mPListView.findViewById(R.id.my_homepage_ll_follow_msg);

		// 判断用户是否存在
		if (TextUtils.equals("1", user.isenable)) {
			// When isenable is "1", only the name, the avatar and the empty-state text remain; the
			// time row, info block, more button, follow/chat row, stars and disease tag are all
			// hidden.
			timeLayout.setVisibility(View.GONE);
			userInfoParentLayout.setVisibility(View.GONE);
			tvMore.setVisibility(View.GONE);
			followOrMsgLayout.setVisibility(View.GONE);
			scoreBar.setVisibility(View.GONE);
			diseaseView.setVisibility(View.GONE);
			nameView.setText(user.username);
			Picasso.with(mApplication).load(ApiConfig.imageBaseUrl + user.face).placeholder(R.color.msg_item_line_clr)
					.error(R.drawable.dl_img_error).into(avatarView);
			tvEmpty.setVisibility(View.VISIBLE);
		} else {
			// Follow and chat buttons appear only on another user's page; on one's own page tvMore
			// gets a different label and opens MyDataActivity, as onMoreClick shows.
			if (!isSelf()) {
				followOrMsgLayout.setVisibility(View.VISIBLE);
				tvMore.setText("更多");
				DrawableCenterTextView msgView = (DrawableCenterTextView) mPListView
						.findViewById(R.id.my_homepage_tv_chat);
				DrawableCenterTextView followView = (DrawableCenterTextView) mPListView.findViewById(R.id.my_homepage_tv_follow);
				// Stored so that requestFollowChange can choose its request type. The values "0",
				// "1" and "3" each get their own label and icon; any other value leaves the button
				// as it was.
				followState = user.hasfollow;
				if (TextUtils.equals("0", followState)) {
					followView.setText(getString(R.string.ISTR159));
					followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_follow, 0, 0, 0);
				} else if (TextUtils.equals("1", followState)) {
					followView.setText(getString(R.string.ISTR430));
					followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_followed, 0, 0, 0);
				} else if (TextUtils.equals("3", followState)) {
					followView.setText(getString(R.string.ISTR431));
					followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_follow_each, 0, 0, 0);
				}
				// Each bind creates fresh listeners holding this user and button, so a reload
				// replaces the old ones.
				followView.setOnClickListener(new FollowClickListener(this, user, followView));
				msgView.setOnClickListener(new ChatClickListener(this, user));
			} else {
				tvMore.setText(getString(R.string.ISTR4));
			}
			// Routes topic, follow and fans taps to onClick, on one's own page and on others'.
			setClickListeners(topicLayout, followLayout, fansLayout);

			// 昵称或备注
			remark = user.remark;
			if (TextUtils.isEmpty(remark)) {
				nameView.setText(user.username);
			} else {
				// With a remark, ISTR488 is formatted with the username and the remark; without
				// one, only the username shows.
				nameView.setText(getString(R.string.ISTR488, user.username, user.remark));
			}
			// 头像
			Picasso.with(mApplication).load(ApiConfig.imageBaseUrl + user.face).placeholder(R.color.msg_item_line_clr)
					.error(R.drawable.dl_img_error).into(avatarView);
			// Rebuilt on each bind, like the follow and chat listeners, so it holds the current
			// user.
			avatarView.setOnClickListener(new AvatarClickListener(this, user));
			// 认证类型图标
			if (TextUtils.equals("1", user.authtype)) {
				// Authtypes "1", "2", "3" and "9" each put a badge to the right of the name; any
				// other value leaves whatever drawable the name already had.
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_page_person, 0);
			} else if (TextUtils.equals("2", user.authtype)) {
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_page_doctor, 0);
			} else if (TextUtils.equals("3", user.authtype)) {
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_page_organization, 0);
			} else if (TextUtils.equals("9", user.authtype)) {
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_page_guanfang, 0);
			}
			// 等级
			levelView.setText(user.userlevel);
			// 性别
			if (TextUtils.equals("1", user.sex)) {
				// Sex "1" and "2" choose the icon after the level; other values keep the previous
				// drawable.
				levelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_male, 0);
			} else if (TextUtils.equals("2", user.sex)) {
				levelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_female, 0);
			}
			// 年龄地区
			infoView.setText(TextUtils.equals("0", user.age) ? user.city : getString(R.string.ISTR17, user.age,
					user.city));
			// 说明
			signatureView.setText(user.about);

			// Official accounts ("1") hide the stars, time and disease tag; for others these are
			// filled from the profile.
			if (TextUtils.equals("1", user.isguanfang)) {
				scoreBar.setVisibility(View.GONE);
				timeView.setVisibility(View.GONE);
				diseaseView.setVisibility(View.GONE);
			} else {
				// 病种
				if (TextUtils.isEmpty(user.diseasename)) {
					// An empty disease name hides the tag. Otherwise the colour text from
					// PackageUtils.getDiseaseColor goes through Color.parseColor, which throws
					// IllegalArgumentException for text it cannot read, and colours both the
					// border and the text.
					diseaseView.setVisibility(View.GONE);
				} else {
					com.flyco.roundview.RoundViewDelegate delegate = diseaseView.getDelegate();
					int parseColor = Color.parseColor(PackageUtils.getDiseaseColor(user.diseasename));
					delegate.setStrokeColor(parseColor);
					diseaseView.setTextColor(parseColor);
					diseaseView.setText(user.diseasename);
				}
				// 星级
				scoreBar.setRating(TextUtils.isEmpty(user.star) ? 0 : Integer.parseInt(user.star));
				// 时间
				String time = user.confirmtime == null ? "" : user.confirmtime;
				// A null confirmtime becomes "" and skips formatting; a ParseException leaves time
				// as the raw server value, so the row still shows something. A non-numeric star,
				// parsed just before, makes Integer.parseInt throw NumberFormatException.
				try {
					if (!TextUtils.isEmpty(time)) {
						time = DateUtils.formatDate(user.confirmtime);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// start finds the date inside the formatted sentence so that only that part is
				// coloured; for an empty time, indexOf returns 0 and the span covers nothing.
				String format = getString(R.string.ISTR146, time);
				int start = format.indexOf(time);
				int end = start + time.length();
				SpannableString timeSpan = new SpannableString(format);
				timeSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_clr)), start, end,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				timeView.setText(timeSpan);
			}
			// 话题数
			topicCountView.setText(user.count_topic);
			// 粉丝数
			fansCountView.setText(user.count_followed);
			// 关注数
			followCountView.setText(user.count_follow);
		}
	}

	/**
	 * True only when the page's user matches the signed-in user: by id when userId is set,
	 * otherwise by name. With both empty, it returns false.
	 */
	final boolean isSelf() {
		boolean isMine = false;
		if (!TextUtils.isEmpty(userId)) {
			isMine = TextUtils.equals(mApplication.getUserId(), userId);
		} else if (!TextUtils.isEmpty(userName)) {
			isMine = TextUtils.equals(mApplication.getUsername(), userName);
		}
		return isMine;
	}

	/**
	 * Sends user2's id with a fixed "0" value and the signed-in user's credentials; the reply goes
	 * to GroupInfoListener along with user2.
	 */
	private void requestFollow(HomepageUser user2) {
		String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss15)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp19), "0");
		params.put(getString(R.string.pp93), user2.userid);
		PostRequest request = new PostRequest(url, params, new GroupInfoListener(this, user2),
				new GroupInfoErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}

	@Override
	public void onBackClick(View view) {
		returnResult();
	}

	@Override
	public void onBackPressed() {
		returnResult();
		// returnResult has already called finish; super.onBackPressed then does its default
		// handling on the finishing activity.
		super.onBackPressed();
	}

	/**
	 * Builds a result only if infoChanged is set: the caller gets result code 37 with age, city,
	 * face, name and sex, where sex "1" becomes 男 and any other value 女. Without changes, no
	 * result is set.
	 */
	private void returnResult() {
		if (infoChanged) {
			Intent data = new Intent();
			data.putExtra("age", user.age);
			data.putExtra("city", user.city);
			data.putExtra("face", user.face);
			data.putExtra("name", user.username);
			data.putExtra("sex", TextUtils.equals("1", user.sex) ? "男" : "女");
			setResult(37, data);
		}
		finish();
	}

	@OnClick(R.id.my_homepage_tv_more)
	public void onMoreClick(View view) {
		// Uses isSelf(), which compares the id and falls back to the name.
		boolean isSelf = isSelf();
		if (isSelf) {
			// Request code 8; onActivityResult switches on the result code, not on this request
			// code.
			startActivityForResult(new Intent(this, MyDataActivity.class), 8);
		} else {
			if (moreDialog == null) {
				moreDialog = new AlertDialog.Builder(this).create();
				moreDialog.setCanceledOnTouchOutside(true);
			}
			// The dialog is built once and reused. show() runs before the window is set up because
			// AlertDialog installs its own content on the first show, which would replace an
			// earlier setContentView.
			moreDialog.show();
			// The window setup and view binding run only on the first show: full width, bottom
			// gravity, a transparent background and a slide animation.
			if (moreWindow == null) {
				moreWindow = moreDialog.getWindow();
				moreWindow.setContentView(R.layout.my_home_page_more);
				android.view.WindowManager.LayoutParams params = moreWindow.getAttributes();
				params.width = LayoutParams.MATCH_PARENT;
				moreWindow.setAttributes(params);
				moreWindow.setGravity(Gravity.BOTTOM);
				moreWindow.setBackgroundDrawableResource(R.color.transparent);
				moreWindow.setWindowAnimations(R.style.anim_push_bottom);
				bindMoreViews();
			}
			// The blacklist label is refreshed on each show because isInBlack can change between
			// shows; before the profile loads, the label keeps its previous text.
			if (user != null) {
				if (user.isInBlack) {
					blacklistView.setText("取消拉黑");
				} else {
					blacklistView.setText("拉黑");
				}
			}
		}
	}

	/**
	 * All six menu items go to this activity's onClick; blacklistView is kept as a field for the
	 * label update in onMoreClick.
	 */
	private void bindMoreViews() {
		TextView infoView = (TextView) moreWindow.findViewById(R.id.my_homepage_more_info);
		TextView groupView = (TextView) moreWindow.findViewById(R.id.my_homepage_more_group);
		TextView remarkView = (TextView) moreWindow.findViewById(R.id.my_homepage_more_remark);
		blacklistView = (TextView) moreWindow.findViewById(R.id.my_homepage_more_blacklist);
		TextView reportView = (TextView) moreWindow.findViewById(R.id.my_homepage_more_report);
		TextView cancelView = (TextView) moreWindow.findViewById(R.id.my_homepage_more_cancel);
		setClickListeners(infoView, groupView, remarkView, blacklistView, reportView, cancelView);
	}

	/**
	 * Every view gets this activity as its listener, so all taps land in the single onClick
	 * switch.
	 */
	private void setClickListeners(View... views) {
		for (View view : views) {
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id for both the more-menu items and the profile count layouts; ids
		// not listed do nothing except the dismissal at the end.
		switch (v.getId()) {
		case R.id.my_homepage_more_info:
			// Passes userId as given, which is null for a page opened by name, along with fields
			// from the loaded user.
			Intent data = new Intent(this, UserInfoActivity.class);
			data.putExtra("user_id", userId);
			data.putExtra("user_name", user.username);
			data.putExtra("remark", remark);
			data.putExtra("city", user.city);
			data.putExtra("sex", user.sex);
			data.putExtra("about", user.about);
			startActivity(data);
			break;
		case R.id.my_homepage_more_group:
			showGroupDialog();
			break;
		case R.id.my_homepage_more_remark:
			showRemarkDialog();
			break;
		case R.id.my_homepage_more_blacklist:
			requestBlacklist();
			break;
		case R.id.my_homepage_more_report:
			showReportDialog();
			break;
		case R.id.my_homepage_ll_topic:
			// One's own topics open MyTopicActivity; for others the id falls back to user.userid
			// when the page was opened by name.
			if (isSelf()) {
				startActivity(new Intent(this, MyTopicActivity.class));
			} else {
				Intent intent = new Intent(this, HomepageUserTopicActivity.class);
				intent.putExtra("user_id", TextUtils.isEmpty(userId) ? user.userid : userId);
				startActivity(intent);
			}
			break;
		case R.id.my_homepage_ll_follow:
			Intent follow = new Intent(this, FollowOrFansActivity.class);
			// The same screen opens with type "1" here and "2" for fans; both pass the id with the
			// same fallback.
			follow.putExtra("type", "1");
			follow.putExtra("user_id", TextUtils.isEmpty(userId) ? user.userid : userId);
			startActivity(follow);
			break;
		case R.id.my_homepage_ll_fans:
			Intent fans = new Intent(this, FollowOrFansActivity.class);
			fans.putExtra("type", "2");
			fans.putExtra("user_id", TextUtils.isEmpty(userId) ? user.userid : userId);
			startActivity(fans);
			break;
		}
		// Runs after every click, so picking any menu item closes the menu; taps on the count
		// layouts also dismiss it if it was ever created.
		if (moreDialog != null) {
			moreDialog.dismiss();
		}
	}

	/**
	 * Sends the current blacklist state ("1" when the user is already blacklisted, else "0") with
	 * the target id; BlacklistListener handles the reply.
	 */
	private void requestBlacklist() {
		String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss141)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp83), TextUtils.isEmpty(userId) ? user.userid : userId);
		params.put(getString(R.string.pp51), user.isInBlack ? "1" : "0");
		PostRequest request = new PostRequest(url, params, new BlacklistListener(this), new BlacklistErrorListener(
				this));
		mApplication.addToRequestQueue(request, TAG);
	}

	/**
	 * Same build-once pattern as the more menu: the dialog is created once, and the window content
	 * and five item listeners are installed only on the first show.
	 */
	private void showReportDialog() {
		if (reportDialog == null) {
			reportDialog = new AlertDialog.Builder(this).create();
			reportDialog.setCanceledOnTouchOutside(true);
		}
		reportDialog.show();
		if (reportWindow == null) {
			reportWindow = reportDialog.getWindow();
			reportWindow.setContentView(R.layout.my_home_page_user_report);
			android.view.WindowManager.LayoutParams params = reportWindow.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			reportWindow.setAttributes(params);
			reportWindow.setGravity(Gravity.BOTTOM);
			reportWindow.setBackgroundDrawableResource(R.color.transparent);
			reportWindow.setWindowAnimations(R.style.anim_push_bottom);

			reportWindow.findViewById(R.id.topic_detail_report_spam).setOnClickListener(new ReportSpamClickListener(this));
			reportWindow.findViewById(R.id.topic_detail_report_sex).setOnClickListener(new ReportSexClickListener(this));
			reportWindow.findViewById(R.id.topic_detail_report_ideology).setOnClickListener(new ReportIdeologyClickListener(this));
			reportWindow.findViewById(R.id.topic_detail_report_other).setOnClickListener(new ReportOtherClickListener(this));
			reportWindow.findViewById(R.id.topic_detail_report_cancel).setOnClickListener(new ReportCancelClickListener(this));
		}
	}

	/**
	 * The report targets userId; for a page opened by name only, the loaded user's id is used.
	 */
	private void submitReport(String type) {
		// Needs showReportDialog to have run, since reportDialog is created only there; the sheet
		// closes before the request is sent.
		reportDialog.dismiss();
		String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss133)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp7), TextUtils.isEmpty(userId) ? user.userid : userId);
		// A fixed "0" goes with the reported id, and the type comes from the chosen report
		// listener.
		params.put(getString(R.string.pp8), "0");
		params.put(getString(R.string.pp58), type);
		PostRequest request = new PostRequest(url, params, new ReportListener(this), new ReportErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}

	/**
	 * groupView doubles as the built-once marker; the dialog is sized to its content.
	 */
	private void showGroupDialog() {
		if (groupDialog == null) {
			groupDialog = new AlertDialog.Builder(this).create();
			groupDialog.setCanceledOnTouchOutside(true);
		}
		groupDialog.show();
		if (groupView == null) {
			Window window = groupDialog.getWindow();
			groupView = View.inflate(this, R.layout.my_home_page_group, null);
			window.setContentView(groupView);
			android.view.WindowManager.LayoutParams params = window.getAttributes();
			params.width = LayoutParams.WRAP_CONTENT;
			params.height = LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			ListView lv = (ListView) groupView.findViewById(R.id.my_homepage_group_lv);
			TextView cancelView = (TextView) groupView.findViewById(R.id.my_homepage_group_tv_cancel);
			TextView confirmView = (TextView) groupView.findViewById(R.id.my_homepage_group_tv_confirm);
			// Inflated with lv as parent but not attached, so its layout params suit the list;
			// addHeaderView comes before setAdapter, which older Android versions require.
			View itemView = LayoutInflater.from(this).inflate(R.layout.my_home_page_add_group_tv, lv, false);
			// The same list goes to the adapter and to the item listener, so both work on one set
			// of entries; it starts empty here.
			ArrayList<String> data = new ArrayList<String>();
			GroupListAdapter adapter = new GroupListAdapter(this);
			adapter.setData(data);
			lv.addHeaderView(itemView);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new GroupItemClickListener(this, adapter, data));
			cancelView.setOnClickListener(new GroupCancelClickListener(this));
			confirmView.setOnClickListener(new GroupConfirmClickListener(this));
		}
	}

	private void showRemarkDialog() {
		if (remarkDialog == null) {
			remarkDialog = new AlertDialog.Builder(this).create();
			remarkDialog.setCanceledOnTouchOutside(true);
		}
		remarkDialog.show();

		if (remarkView == null) {
			Window window = remarkDialog.getWindow();
			// Clearing this flag lets the soft keyboard open for remarkEdit inside the AlertDialog
			// window.
			window.clearFlags(LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			remarkView = View.inflate(this, R.layout.my_home_page_remark, null);
			window.setContentView(remarkView);
			TextView titleView = (TextView) remarkView.findViewById(R.id.my_homepage_remark_tv_title);
			titleView.setText(getString(R.string.ISTR267));
			remarkEdit = (EditText) remarkView.findViewById(R.id.my_homepage_remark_edt);
			// The watcher is added only once, together with the view, so it does not stack up on
			// repeated shows.
			remarkEdit.addTextChangedListener(remarkWatcher);
			TextView cancelView = (TextView) remarkView.findViewById(R.id.my_homepage_remark_tv_cancel);
			TextView confirmView = (TextView) remarkView.findViewById(R.id.my_homepage_remark_tv_confirm);
			cancelView.setOnClickListener(new RemarkCancelClickListener(this));
			confirmView.setOnClickListener(new RemarkConfirmClickListener(this));
		}
		// Each show resets the field to the last saved remark and puts the cursor at its end,
		// discarding any unsaved typing.
		remarkEdit.setText(remark);
		remarkEdit.setSelection(remarkEdit.getText().length());
	}

	/**
	 * Saves result as the remark for the viewed user, with the id falling back to user.userid;
	 * RemarkListener also receives the text.
	 */
	private void saveRemark(String result) {
		String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss134)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp83), TextUtils.isEmpty(userId) ? user.userid : userId);
		params.put(getString(R.string.pp112), result);
		PostRequest request = new PostRequest(url, params, new RemarkListener(this, result), new RemarkErrorListener(
				this));
		mApplication.addToRequestQueue(request, TAG);
	}

	// ASCII字符按半个字计算显示长度
	private long getDisplayLength(CharSequence result) {
		// Characters 1 to 126 count 0.5, and all others, including 0 and 127, count 1. Math.round
		// then rounds halves up: "ab中" gives 0.5+0.5+1 = 2, and "abc" gives 1.5, which rounds to
		// 2.
		double desLength = 0;
		for (int i = 0; i < result.length(); i++) {
			char ch = result.charAt(i);
			if (ch > 0 && ch < 127) {
				desLength += 0.5;
			} else {
				desLength++;
			}
		}
		return Math.round(desLength);
	}

	/**
	 * Chooses the request type from followState: "1" or "3" sends "1", and anything else,
	 * including "0" or null, sends "0". Here pp43 carries the viewed user's id and pp77 the
	 * signed-in user's id, the reverse of the other requests.
	 */
	private void requestFollowChange(HomepageUser user2, final DrawableCenterTextView followView) {

		String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss83)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), user2.userid);
		params.put(getString(R.string.pp77), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		String type = TextUtils.equals("1", followState) || TextUtils.equals("3", followState) ? "1" : "0";
		params.put(getString(R.string.pp80), type);
		PostRequest request = new PostRequest(url, params, new FollowStateListener(this, followView),
				new FollowStateErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any started activity returning 55, 51 or 37
		// reaches the matching branch.
		switch (resultCode) {
		case 55:
			// 55 reloads the whole profile.
			loadHomepage();
			break;
		case 51:
			// 51 carries the new intro in param_val and sends it to the server through
			// updateIntro.
			String intro = data.getStringExtra("param_val");
			updateIntro(intro);
			break;
		case 37:
			try {
				// 37 carries edited profile fields. The whole branch sits inside a
				// NullPointerException catch, so a missing extra or a null user stops the update
				// midway, with the earlier fields already changed.
				infoChanged = true;
				user.face = data.getStringExtra("face");
				String sex = data.getStringExtra("sex");
				// Sex arrives as 男 or 女 and is stored as "1" or "2"; any other text keeps the old
				// code.
				if (TextUtils.equals("男", sex)) {
					user.sex = "1";
				} else if (TextUtils.equals("女", sex)) {
					user.sex = "2";
				}
				if (TextUtils.equals("1", user.sex)) {
					levelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_male, 0);
				} else if (TextUtils.equals("2", user.sex)) {
					levelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_female, 0);
				}
				// The name also becomes userName, so isSelf and later name-based requests use the
				// new value.
				userName = data.getStringExtra("name");
				user.username = userName;
				nameView.setText(userName);
				user.about = data.getStringExtra("intro");
				signatureView.setText(user.about);
				user.confirmtime = data.getStringExtra("time");
				String format = getString(R.string.ISTR146, user.confirmtime);
				// Same colouring as in bindUserInfo, but with the raw time extra, which is not
				// passed through DateUtils.formatDate.
				int start = format.indexOf(user.confirmtime);
				int end = start + user.confirmtime.length();
				SpannableString timeSpan = new SpannableString(format);
				timeSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_clr)), start, end,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				timeView.setText(timeSpan);
				user.age = data.getStringExtra("age");
				String city = data.getStringExtra("city");
				// City text "A B" splits into province A and city B; without a space, both get the
				// same text. For "A ", split drops the trailing empty piece, so split[1] throws
				// after province is set to A, and city stays unchanged.
				if (city.contains(" ")) {
					try {
						String[] split = city.split(" ");
						user.province = split[0];
						user.city = split[1];
					} catch (ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				} else {
					user.province = city;
					user.city = city;
				}
				// Age "0" shows the city alone; otherwise ISTR17 is formatted with the age and the
				// city.
				infoView.setText(TextUtils.equals("0", user.age) ? user.city : getString(R.string.ISTR17, user.age,
						user.city));
				Picasso.with(mApplication).load(ApiConfig.imageBaseUrl + user.face).error(R.drawable.dl_img_error).into(avatarView);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens a new full-screen black dialog on each call and points photoDialog at it; a tap
	 * dismisses it, and PhotoLoadListener receives the progress bar for the load.
	 */
	final void showPhoto(String photoPath) {
		photoDialog = new AlertDialog.Builder(this).create();
		photoDialog.show();
		Window window = photoDialog.getWindow();
		window.setContentView(R.layout.dynamic_show_photo_pager_image);
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.setBackgroundDrawableResource(R.color.black);

		PhotoView photoView = (PhotoView) window.findViewById(R.id.dynamic_show_photo_pager_iv);
		photoView.setOnViewTapListener(new DismissOnTapListener());
		ProgressBar pb = (ProgressBar) window.findViewById(R.id.dynamic_show_photo_pager_pb);
		Picasso.with(mApplication).load(photoPath).error(R.drawable.dl_img_error)
				.into(photoView, new PhotoLoadListener(this, pb));
	}

	/**
	 * Sends intro under the signed-in user's id, not the viewed user's; the reply goes to
	 * IntroUpdateListener.
	 */
	private void updateIntro(String intro) {
		String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss84)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp64), intro);
		PostRequest request = new PostRequest(url, params, new IntroUpdateListener(this), new IntroUpdateErrorListener(
				this));
		mApplication.addToRequestQueue(request, TAG);
	}

	@Override
	public void onMoodRequest() {
		showMoodDialog();
	}

	/**
	 * Unlike the other sheets, this dialog is built fresh on every call and is not kept in a
	 * field; each of the five mood listeners receives this dialog instance.
	 */
	private void showMoodDialog() {
		Dialog moodDialog = new AlertDialog.Builder(this).create();
		moodDialog.setCanceledOnTouchOutside(true);
		moodDialog.show();
		Window window = moodDialog.getWindow();
		window.setContentView(R.layout.my_data_dialog_mood);
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.findViewById(R.id.my_data_dialog_mood_iv_very_good).setOnClickListener(
				new MoodVeryGoodClickListener(this, moodDialog));
		window.findViewById(R.id.my_data_dialog_mood_iv_good)
				.setOnClickListener(new MoodGoodClickListener(this, moodDialog));
		window.findViewById(R.id.my_data_dialog_mood_iv_medium).setOnClickListener(
				new MoodMediumClickListener(this, moodDialog));
		window.findViewById(R.id.my_data_dialog_mood_iv_bad).setOnClickListener(new MoodBadClickListener(this, moodDialog));
		window.findViewById(R.id.my_data_dialog_mood_iv_very_bad).setOnClickListener(
				new MoodVeryBadClickListener(this, moodDialog));
	}

	/**
	 * Sends mood for the signed-in user, together with the current time from
	 * DateUtils.getCurrentTime.
	 */
	final void updateMood(final String mood) {
		String moodUrl = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss60)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp61), mood);
		String currentTime = DateUtils.getCurrentTime();
		params.put(getString(R.string.pp67), currentTime);
		PostRequest request2 = new PostRequest(moodUrl, params, new MoodUpdateListener(this), new MoodUpdateErrorListener(
				this));
		mApplication.addToRequestQueue(request2, TAG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the requests still queued under TAG once the activity is being destroyed.
		mApplication.cancelAll((Object) TAG);
	}

}
