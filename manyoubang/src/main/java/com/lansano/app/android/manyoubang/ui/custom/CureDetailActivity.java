/*
 * Shows one cure as a header view plus a paged comment list in an XListView, with the detail and
 * each comment page fetched by POST requests whose listeners receive this activity. The four
 * bottom buttons open the comment screen (plain or as a forward), a share sheet, and a more sheet
 * holding a collect item. Both sheets are AlertDialogs built on the first click and then reused,
 * and one inner listener class handles the clicks in them, dismissing the sheet its mode names.
 * Every request goes out under requestTag, which onDestroy passes to cancelAll.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.HashMap;
import java.util.Map;

/**
 * 疗法详情：详情头部与评论列表
 * 
 */
public class CureDetailActivity extends XListViewActivity {

	/**
	 * One tag for the detail, comment, share-link and collect requests alike, so the single
	 * cancelAll call in onDestroy covers all of them.
	 */
	private static final String requestTag = LogUtils.makeLogTag(CureDetailActivity.class);
	
	CureDetailAdapter adapter;

	/**
	 * Comment page to request next, starting at 1; onRefresh sets it back to 1 and onLoadMore
	 * raises it before loadComments sends it.
	 */
	int pageIndex = 1;

	/**
	 * shareUrl, shareSummary and collectState are only read in this class; an empty shareUrl makes
	 * the share sheet and the link item fetch it, and collectState both picks the collect label
	 * and is sent with the collect request.
	 */
	String cureId, groupId, shareUrl, shareSummary, collectState;

	String cureName;
	
	/**
	 * The more sheet and its window are created on the first onMoreClick and kept; a non-null
	 * moreWindow means its content view and listeners are already set.
	 */
	private Dialog moreDialog;
	private Window moreWindow;
	/**
	 * Kept so each opening of the more sheet can relabel the collect item from collectState.
	 */
	private TextView collectText;
	/**
	 * Same lazy pattern as the more sheet: a non-null shareWindow means the share layout, image
	 * and listeners are in place.
	 */
	private Dialog shareDialog;
	private Window shareWindow;
	/**
	 * Created on the first share click, before the share sheet can show, so the share items in
	 * DialogClickListener find it set.
	 */
	private UMSocialService socialService;
	/**
	 * Built the first time the share sheet opens and then attached as media by the share items
	 * that use an image.
	 */
	private UMImage shareImage;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cure_detail);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		// The group and name can be null if the caller leaves them out; the cure's answer
		// (CureDetailResponseListener) then gives them. They are passed on to every request and
		// to the comment screen.
		cureId = intent.getStringExtra("id");
		groupId = intent.getStringExtra("group_id");
		cureName = intent.getStringExtra("cure_name");
		
		// set up list view
		listView = (XListView) findViewById(R.id.cure_detail_lv);
		setupListView();
		// add headerView to list view
		View headerView = LayoutInflater.from(this).inflate(R.layout.cure_detail_header, listView, false);
		listView.addHeaderView(headerView);
		// the cure's users, topics, rooms and drug guide
		CureHeaderClickListener headerClickListener = new CureHeaderClickListener(this);
		headerView.findViewById(R.id.cure_detail_header_tv_users).setOnClickListener(headerClickListener);
		headerView.findViewById(R.id.cure_detail_header_tv_topics).setOnClickListener(headerClickListener);
		headerView.findViewById(R.id.cure_detail_header_tv_rooms).setOnClickListener(headerClickListener);
		headerView.findViewById(R.id.cure_detail_header_tv_guide).setOnClickListener(headerClickListener);
		
		// start loading
		loadDetail();
		// The adapter is attached before loadComments is called, so the list already holds its
		// adapter when the first comment page is requested.
		adapter = new CureDetailAdapter(this);
		listView.setAdapter(adapter);
		loadComments();
	}

	public void onBackClick(View v) {
		finish();
	}

	// ///////////////////////////////////////
	//  customed listeners
	// ///////////////////////////////////////

	@Override
	public void onRefresh() {
		// pull to refresh
		pageIndex = 1;
		// refreshing is a flag kept by XListViewActivity; load-more is enabled again so paging can
		// go on from page 1 even if it was turned off earlier.
		refreshing = true;
		listView.setPullLoadEnable(true);
		loadComments();
	}

	@Override
	public void onLoadMore() {
		// load more content
		pageIndex = pageIndex + 1;
		// The page is raised before the request, so the second load-more after opening asks for
		// page 3.
		loadComments();
	}

	// ///////////////////////////////////////
	//  initialize detail content
	// ///////////////////////////////////////

	private void loadDetail() {
		// Detail request sends the access key, the cure id and the user id, with the endpoint path
		// and parameter names read from string resources.
		String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss73) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp64), cureId);
		params.put(getString(R.string.pp43), mApplication.getUserId());
		PostRequest request = new PostRequest(url, params, new CureDetailResponseListener(this), new CureDetailErrorListener(this));
		mApplication.addToRequestQueue(request, requestTag);
	}
	
	// ///////////////////////////////////////
	//  initialize comments
	// ///////////////////////////////////////
	
	private void loadComments() {
		String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss74) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp64), cureId);
		// Page number plus a fixed page size of 10; for example the third page asked for sends "3"
		// and "10".
		params.put(getString(R.string.pp52), Integer.toString(pageIndex));
		params.put(getString(R.string.pp53), "10");
		PostRequest request = new PostRequest(url, params, new CureCommentsResponseListener(this), new CureCommentsErrorListener(this));
		mApplication.addToRequestQueue(request, requestTag);
	}

	// ///////////////////////////////////////
	//  button click events
	// ///////////////////////////////////////

	@OnClick(R.id.common_bottom_iv_comment)
	public void onCommentClick(View v) {
		openComment(false);
	}

	@OnClick(R.id.common_bottom_iv_forward)
	public void onForwardClick(View v) {
		openComment(true);
	}

	/**
	 * Passes the cure id, group and name on together with is_refer, false for the comment button
	 * and true for forward, and starts the comment screen with request code 3.
	 */
	private void openComment(boolean isRefer) {
		Intent intent = new Intent(this, CureCommentActivity.class);
		intent.putExtra("id", cureId);
		intent.putExtra("group_id", groupId);
		intent.putExtra("cure_name", cureName);
		intent.putExtra("is_refer", isRefer);
		startActivityForResult(intent, 3);
	}

	@OnClick(R.id.common_bottom_iv_share)
	public void onShareClick(View v) {
		// The social service is created once and reused for all later shares from this screen.
		if (socialService == null) {
			socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		}
		
		showShareDialog();
	}
	
	@OnClick(R.id.common_bottom_iv_more)
	public void onMoreClick(View v) {
		if (moreDialog == null) {
			moreDialog = new AlertDialog.Builder(this).create();
			moreDialog.setCanceledOnTouchOutside(true);
		}
		// show() comes before the window's content is set, because an AlertDialog installs its own
		// content the first time it is shown, which would replace a layout set earlier.
		moreDialog.show();
		if (moreWindow == null) {
			moreWindow = moreDialog.getWindow();
			moreWindow.setContentView(R.layout.cure_drug_detail_more);
			WindowManager.LayoutParams dialogParams = moreWindow.getAttributes();
			dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			moreWindow.setAttributes(dialogParams);
			moreWindow.setGravity(Gravity.BOTTOM);
			moreWindow.setBackgroundDrawableResource(R.color.transparent);
			moreWindow.setWindowAnimations(R.style.anim_push_bottom);
			initMoreViews();
		}
		// Relabeled on every show: a collectState of "0" gets ISTR19, and any other value, null
		// included, gets ISTR482.
		if (TextUtils.equals("0", collectState)) {
			collectText.setText(getString(R.string.ISTR19));
		} else {
			collectText.setText(getString(R.string.ISTR482));
		}
	}
	
	private void initMoreViews() {
		TextView lastTv = (TextView) moreWindow.findViewById(R.id.topic_detail_more_last);
		TextView nearTv = (TextView) moreWindow.findViewById(R.id.topic_detail_more_near);
		// Only the collect item is kept in a field; the other items just get the shared listener.
		collectText = (TextView) moreWindow.findViewById(R.id.topic_detail_more_collect);
		TextView cancelTv = (TextView) moreWindow.findViewById(R.id.topic_detail_more_cancel);
		setMoreClickListeners(lastTv, nearTv, collectText, cancelTv);
	}
	
	private void setMoreClickListeners(TextView lastTv, TextView nearTv, TextView collectTv, TextView cancelTv) {
		// false marks these clicks as coming from the more sheet, so moreDialog is the one
		// dismissed.
		DialogClickListener listener = new DialogClickListener(false);
		lastTv.setOnClickListener(listener);
		nearTv.setOnClickListener(listener);
		collectTv.setOnClickListener(listener);
		cancelTv.setOnClickListener(listener);
	}
	
	// ///////////////////////////////////////
	//  dialog click listener
	// ///////////////////////////////////////
	
	class DialogClickListener implements View.OnClickListener {

		/**
		 * Chooses which sheet onClick dismisses after handling a click: shareDialog when true,
		 * moreDialog when false.
		 */
		private boolean shareMode;
		
		public DialogClickListener(boolean isShare) {
			this.shareMode = isShare;
		}
		
		@Override
		public void onClick(View v) {
			int vId = v.getId();
			// One switch covers the items of both sheets; ids with no case, such as the cancel
			// items, fall to default and only dismiss the sheet.
			switch (vId) {
			case R.id.common_dialog_share_iv_friend:
				Intent shareIntent = new Intent(CureDetailActivity.this, ShareFriendActivity.class);
				shareIntent.putExtra("object_id", cureId);
				shareIntent.putExtra("msg_type", "4");
				startActivity(shareIntent);
				break;
			case R.id.common_dialog_share_iv_wx:
				UMWXHandler weixinPlatform = new UMWXHandler(mApplication, "YOUR_WEIXIN_APP_ID",
						"YOUR_WEIXIN_APP_SECRET");
				// Each share item registers its platform handler with the SDK again on every
				// click, before setting content and sharing.
				weixinPlatform.addToSocialSDK();
				UMImage wxIcon = shareImage;
				WeiXinShareContent wxContent = new WeiXinShareContent();
				wxContent.setTitle(cureName);
				wxContent.setShareContent(shareSummary);
				wxContent.setTargetUrl(shareUrl);
				wxContent.setShareMedia((UMediaObject) wxIcon);
				socialService.setShareMedia(wxContent);
				socialService.directShare((Context) mApplication, SHARE_MEDIA.WEIXIN, (SocializeListeners.SnsPostListener) null);
				break;
			case R.id.common_dialog_share_iv_pyq:
				// 添加微信朋友圈
				UMWXHandler weixinCircle = new UMWXHandler(mApplication, "YOUR_WEIXIN_APP_ID",
						"YOUR_WEIXIN_APP_SECRET");
				weixinCircle.setToCircle(true);
				weixinCircle.addToSocialSDK();
				CircleShareContent circleContent = new CircleShareContent();
				// The circle title joins name and summary with a colon, so name "A" and summary
				// "B" give "A:B"; the summary is also used as the body.
				circleContent.setTitle(cureName + ":" + shareSummary);
				circleContent.setShareContent(shareSummary);
				circleContent.setTargetUrl(shareUrl);
				circleContent.setShareMedia((UMediaObject) shareImage);
				socialService.setShareMedia(circleContent);
				socialService.directShare((Context) mApplication, SHARE_MEDIA.WEIXIN_CIRCLE, (SocializeListeners.SnsPostListener) null);
				break;
			case R.id.common_dialog_share_iv_wb:
				socialService.getConfig().setSsoHandler(new SinaSsoHandler());
				// The text is name, two spaces, summary and then the URL with no separator, so
				// name "A", summary "B" and URL "u" give "A  Bu".
				socialService.setShareContent(cureName + "  " + shareSummary + shareUrl);
				socialService.postShare((Context) CureDetailActivity.this, SHARE_MEDIA.SINA, (SocializeListeners.SnsPostListener) null);
				break;
			case R.id.common_dialog_share_iv_qq:
				UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(CureDetailActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
				qqSsoHandler.addToSocialSDK();
				QQShareContent qqContent = new QQShareContent();
				qqContent.setTitle(cureName);
				qqContent.setShareContent(shareSummary);
				qqContent.setShareMedia((UMediaObject) shareImage);
				qqContent.setTargetUrl(shareUrl);
				socialService.setShareMedia(qqContent);
				socialService.directShare((Context) mApplication, SHARE_MEDIA.QQ, (SocializeListeners.SnsPostListener) null);
				break;
			case R.id.common_dialog_share_iv_qzone:
				QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(CureDetailActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
				qZoneSsoHandler.addToSocialSDK();
				QZoneShareContent qzone = new QZoneShareContent();
				qzone.setTitle(cureName);
				qzone.setShareContent(shareSummary);
				qzone.setTargetUrl(shareUrl);
				qzone.setShareMedia((UMediaObject) shareImage);
				socialService.setShareMedia(qzone);
				socialService.directShare((Context) mApplication, SHARE_MEDIA.QZONE, (SocializeListeners.SnsPostListener) null);
				break;
			case R.id.common_dialog_share_iv_link:
				// With no link yet, the link is requested with copy set to true, which
				// ShareUrlResponseListener receives; otherwise it is copied at once, and the toast
				// shows only if the clipboard then holds text.
				if (TextUtils.isEmpty(shareUrl)) {
					loadShareUrl(true);
				} else {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					clipboard.setText(shareUrl);
					if (clipboard.hasText()) {
						showShortToast(getString(R.string.ISTR480));
					}
				}
				break;
			case R.id.common_dialog_share_iv_mail:
				EmailHandler emailHandler = new EmailHandler();
				emailHandler.addToSocialSDK();
				MailShareContent emailContent = new MailShareContent();
				emailContent.setTitle(cureName);
				emailContent.setShareContent(shareSummary);
				socialService.setShareMedia(emailContent);
				socialService.directShare((Context) CureDetailActivity.this, SHARE_MEDIA.EMAIL, (SocializeListeners.SnsPostListener) null);
				break;
			case R.id.topic_detail_more_collect:
				// Collecting needs a login flag of "1"; otherwise a toast is shown and no request
				// is sent.
				if ("1".equals(mApplication.getIsLogin())) {
					collectCure();
				} else {
					showShortToast(getString(R.string.ISTR215));
				}
				break;
			default:
				break;
			}
			// Runs after every branch, so the sheet closes whatever item was tapped, including the
			// link item while its URL is still loading.
			if (shareMode) {
				shareDialog.dismiss();
			} else {
				moreDialog.dismiss();
			}
		}
	}
	
	// ///////////////////////////////////////
	//  initialize share url
	// ///////////////////////////////////////
	
	public void loadShareUrl(boolean copy) {
		// Share-link request sends a type value "liaofa", the cure id and the group id; copy is
		// handed to the response listener, true when the link item asked for it and false when the
		// share sheet prefetches it.
		String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss138) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.pp113), "liaofa");
		params.put(getString(R.string.pp9), cureId);
		params.put(getString(R.string.pp50), groupId);
		PostRequest request = new PostRequest(url, params, new ShareUrlResponseListener(this, copy), new ShareUrlErrorListener(this));
		mApplication.addToRequestQueue(request, requestTag);
	}
	
	// ///////////////////////////////////////
	//  collect cure
	// ///////////////////////////////////////
	
	private void collectCure() {
		// showDialog comes from the base activity and runs before the request, which sends the
		// user id and password, type "21", the cure id and the current collectState.
		showDialog();
		String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss81) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp35), "21");
		params.put(getString(R.string.pp36), cureId);
		params.put(getString(R.string.pp80), collectState);
		PostRequest request = new PostRequest(url, params, new CollectResponseListener(this), new CollectErrorListener2(this));
		mApplication.addToRequestQueue(request, requestTag);
	}
	
	// ///////////////////////////////////////
	//  show share dialog
	// ///////////////////////////////////////
	
	private void showShareDialog() {
		if (shareDialog == null) {
			shareDialog = new AlertDialog.Builder(this).create();
			shareDialog.setCanceledOnTouchOutside(true);
		}
		// Shown before its window is configured, for the same reason as in onMoreClick.
		shareDialog.show();
		if (shareWindow == null) {
			shareWindow = shareDialog.getWindow();
			shareWindow.setContentView(R.layout.common_dialog_share);
			WindowManager.LayoutParams dialogParams = shareWindow.getAttributes();
			dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			shareWindow.setAttributes(dialogParams);
			shareWindow.setGravity(Gravity.BOTTOM);
			shareWindow.setBackgroundDrawableResource(R.color.transparent);
			shareWindow.setWindowAnimations(R.style.anim_push_bottom);
			// The image and the link prefetch happen only on this first setup; if shareUrl is
			// still empty later, the link item fetches it on demand.
			shareImage = new UMImage(mApplication, R.drawable.third_party_share_ico);
			if (TextUtils.isEmpty(shareUrl)) {
				loadShareUrl(false);
			}
			initShareViews();
		}
	}
	
	private void initShareViews() {
		// Looked up through the dialog, which finds views in the content view set on its window
		// above.
		TextView cancelTv = (TextView) shareDialog.findViewById(R.id.common_dialog_share_tv_cancel);
		ImageView friendIv = (ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_friend);
		ImageView wxIv = (ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_wx);
		ImageView pyqIv = (ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_pyq);
		ImageView wbIv = (ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_wb);
		ImageView qqIv = (ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_qq);
		ImageView qzoneIv = (ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_qzone);
		ImageView linkIv = (ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_link);
		ImageView mailIv = (ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_mail);
		setShareClickListeners(cancelTv, friendIv, wxIv, pyqIv, wbIv, qqIv, qzoneIv, linkIv, mailIv);
	}
	
	private void setShareClickListeners(TextView cancelTv, ImageView friendIv, ImageView wxIv,
			ImageView pyqIv, ImageView wbIv, ImageView qqIv, ImageView qzoneIv, ImageView linkIv, ImageView mailIv) {
		// true marks these clicks as coming from the share sheet, so shareDialog is dismissed
		// after each one.
		DialogClickListener listener = new DialogClickListener(true);
		cancelTv.setOnClickListener(listener);
		friendIv.setOnClickListener(listener);
		wxIv.setOnClickListener(listener);
		pyqIv.setOnClickListener(listener);
		wbIv.setOnClickListener(listener);
		qqIv.setOnClickListener(listener);
		qzoneIv.setOnClickListener(listener);
		linkIv.setOnClickListener(listener);
		mailIv.setOnClickListener(listener);
	}
	
	// ///////////////////////////////////////
	//  activity result
	// ///////////////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any screen started from here that returns 4 makes
		// the list refresh.
		if (resultCode == 4) {
			listView.autoRefresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mApplication.cancelAll((Object) requestTag);
	}
}
