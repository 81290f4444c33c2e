/*
 * Shows one drug's detail header and a paged comment list, with comment, forward, share and "more"
 * actions on a bottom bar. init reads the drug id, group id and name from the launching intent,
 * then requests the detail and the first comment page. Pull-to-refresh and load-more change
 * pageIndex and request comments again. The share and "more" dialogs are built on their first
 * click and reused, and one inner listener class handles clicks in both. Every network request is
 * queued under TAG, so onDestroy can cancel them together.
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

public class DrugDetailActivity extends XListViewActivity {
	/**
	 * Tag used for logging and for the request queue. All four request methods here queue under
	 * it, so one cancel call in onDestroy covers them.
	 */
	static final String TAG = LogUtils.makeLogTag(DrugDetailActivity.class);

	private String cureName;
	private Dialog moreDialog;
	private Window moreWindow;
	private TextView collectText;
	private Dialog shareDialog;
	private Window shareWindow;
	/**
	 * Created once when the share dialog is first set up, and reused as the image for every
	 * platform share except mail.
	 */
	private UMImage shareImage;
	/**
	 * Obtained on the first share click. Every share branch of the click listener calls it, which
	 * relies on the share dialog never opening before onShareClick has set this field.
	 */
	private UMSocialService shareService;
	
	DrugDetailAdapter drugAdapter;
	String drugId;

	String groupId;
	/**
	 * Read by onMoreClick to choose the collect label and sent unchanged by collectDrug. Only the
	 * value "0" is ever tested.
	 */
	String collectState;
	/**
	 * When this is empty at the first share-dialog setup or at a link click, sendShareRecord is
	 * called instead of using it.
	 */
	String shareUrl;
	String shareText;
	
	/**
	 * Comment page number, starting at 1. Refresh resets it to 1 and load-more increments it, so
	 * two load-more calls after start request page 3 with page size 10.
	 */
	int pageIndex=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_detail);
		// Binding must follow setContentView so the bottom-bar views already exist for the
		// generated binder.
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		Intent intent=getIntent();
		drugId= intent.getStringExtra("id");
		groupId= intent.getStringExtra("group_id");
		cureName=intent.getStringExtra("cure_name");
		
		listView = (XListView) findViewById(R.id.drug_detail_lv);
		setupListView();
		
		View headerView=LayoutInflater.from(this).inflate(R.layout.drug_detail_header, listView, false);
		// The header is added before setAdapter is called, the order older ListView versions
		// require.
		listView.addHeaderView(headerView);
		
		loadDetail();
		
		drugAdapter = new DrugDetailAdapter(this);
		listView.setAdapter(drugAdapter);
		
		loadComments();
	}

	public void onBackClick(View v) {
		finish();
	}
	
	
	@Override
	public void onRefresh() {
		// Restarting at page 1 and re-enabling load-more lets a list that had reached its end page
		// again. The inherited refreshing flag is set before the request goes out.
		pageIndex=1;
		refreshing=true;
		listView.setPullLoadEnable(true);
		loadComments();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request is built, so the request carries the new number.
		pageIndex++;
		loadComments();
	}
	
	private void loadDetail() {
		// The URL is built from string resources appended to ApiConfig.BASE_URL. The detail and
		// comments calls differ only in one path resource.
		String url=ApiConfig.BASE_URL+getString(R.string.murl)+ getString(R.string.ss69)+getString(R.string.sevtag1)+getString(R.string.sevtag2);
		
		Map<String, String>params=new HashMap<>();
		params.put(getString(R.string.ak),mApplication.getAccessKey());
		params.put(getString(R.string.pp64), drugId);
		params.put(getString(R.string.pp43), mApplication.getUserId());
		
		PostRequest request=new PostRequest(url,params,new DrugDetailSuccessListener(this),new DrugDetailErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}
	
	private void loadComments() {
		String url=ApiConfig.BASE_URL+getString(R.string.murl)+ getString(R.string.ss70)+getString(R.string.sevtag1)+getString(R.string.sevtag2);
		Map<String, String>params=new HashMap<>();
		params.put(getString(R.string.ak),mApplication.getAccessKey());
		params.put(getString(R.string.pp64), drugId);
		// The page number and a fixed page size of 10 are sent as strings.
		params.put(getString(R.string.pp52),Integer.toString(pageIndex));
		params.put(getString(R.string.pp53),"10");
		
		PostRequest request=new PostRequest(url,params,new CommentsSuccessListener(this), new CommentsErrorListener(this));
		
		mApplication.addToRequestQueue(request, TAG);
	}
	
	@OnClick(R.id.common_bottom_iv_comment)
	public void onCommentClick(View v) {
		openComment(false);
	}
	
	@OnClick(R.id.common_bottom_iv_forward)
	public void onForwardClick(View v) {
		openComment(true);
	}
	
	/**
	 * Both bottom-bar actions open the same screen, and is_refer tells it whether this is a
	 * forward. Request code 5 is not checked when the result comes back; only the result code is.
	 */
	private void openComment(boolean isForward) {
		Intent intent=new Intent(this,DrugCommentActivity.class);
		intent.putExtra("id", drugId);
		intent.putExtra("group_id", groupId);
		intent.putExtra("cure_name", cureName);
		intent.putExtra("is_refer", isForward);
		startActivityForResult(intent, 5);
	}
	
	@OnClick(R.id.common_bottom_iv_share)
	public void onShareClick(View v) {
		// The social service is fetched once and kept for all later shares.
		if(shareService==null){
			shareService= UMServiceFactory.getUMSocialService("com.umeng.share");
		}
		showShareDialog();
	}
	
	@OnClick(R.id.common_bottom_iv_more)
	public void onMoreClick(View v) {
		if(moreDialog==null){
			moreDialog=new AlertDialog.Builder(this).create();
			moreDialog.setCanceledOnTouchOutside(true);
		}
		// show() comes before the window is configured because an AlertDialog installs its own
		// content on first show, which would replace any content view set earlier. The null check
		// limits that setup to the first click.
		moreDialog.show();
		
		if(moreWindow==null){
			moreWindow=moreDialog.getWindow();
			moreWindow.setContentView(R.layout.cure_drug_detail_more);
			WindowManager.LayoutParams lp=moreWindow.getAttributes();
			lp.width=WindowManager.LayoutParams.MATCH_PARENT;
			moreWindow.setAttributes(lp);
			moreWindow.setGravity(Gravity.BOTTOM);
			moreWindow.setBackgroundDrawableResource(R.color.transparent);
			moreWindow.setWindowAnimations(R.style.anim_push_bottom);
			initMoreViews();
		}
		// The label is refreshed on every open, so it follows collectState. Only "0" picks ISTR19;
		// any other value, including null, picks ISTR482.
		if(TextUtils.equals("0", collectState))collectText.setText(getString(R.string.ISTR19));
		else collectText.setText(getString(R.string.ISTR482));
	}
	
	private void initMoreViews(){
		TextView lastView=(TextView)moreWindow.findViewById(R.id.topic_detail_more_last);
		TextView nearView=(TextView)moreWindow.findViewById(R.id.topic_detail_more_near);
		collectText=(TextView)moreWindow.findViewById(R.id.topic_detail_more_collect);
		TextView cancelView=(TextView)moreWindow.findViewById(R.id.topic_detail_more_cancel);
		setMoreClickListeners(lastView,nearView,collectText,cancelView);
	}
	
	/**
	 * One listener built for the more dialog serves all the given views. A view with no matching
	 * case, such as cancel, only dismisses the dialog.
	 */
	private void setMoreClickListeners(TextView... textViews){
		ShareDialogClickListener listener=new ShareDialogClickListener(false);
		for (TextView textView : textViews) {
			textView.setOnClickListener(listener);
		}
	}
	
	/**
	 * Posts a share record for this drug and group and passes toCopy to the success listener. The
	 * value is true when the link button is pressed with no URL known, and false from the first
	 * share-dialog setup.
	 */
	public void sendShareRecord(boolean toCopy){
		String url=ApiConfig.BASE_URL+getString(R.string.murl)+getString(R.string.ss138)+getString(R.string.sevtag1)+getString(R.string.sevtag2);
		HashMap<String, String>params=new HashMap<>();
		params.put(getString(R.string.pp113), "yaowu");
		params.put(getString(R.string.pp9), drugId);
		params.put(getString(R.string.pp50), groupId);
		PostRequest request=new PostRequest(url,params,new ShareRecordSuccessListener(this,toCopy),new ShareRecordErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}
	
	
	private void collectDrug(){
		showDialog();
		String url=ApiConfig.BASE_URL+getString(R.string.murl)+getString(R.string.ss81)+getString(R.string.sevtag1)+getString(R.string.sevtag2);
		
		HashMap<String, String>params=new HashMap<>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getUsername());
		params.put(getString(R.string.pp35), "21");
		params.put(getString(R.string.pp36), drugId);
		// The current collect state is sent unchanged, together with the access key, user id and
		// user name.
		params.put(getString(R.string.pp80), collectState);
		
		PostRequest request=new PostRequest(url,params, new CollectSuccessListener(this),new CollectErrorListener(this));
		
		mApplication.addToRequestQueue(request, TAG);
	}
	
	private void showShareDialog(){
		if(shareDialog==null){
			shareDialog = new AlertDialog.Builder(this).create();
			shareDialog.setCanceledOnTouchOutside(true);
		}
		// Uses the same show-then-configure order as the more dialog. The image is created and the
		// share record requested only during this first setup.
		shareDialog.show();
		
		if(shareWindow==null){
			shareWindow=shareDialog.getWindow();
			shareWindow.setContentView(R.layout.common_dialog_share);
			WindowManager.LayoutParams lp=shareWindow.getAttributes();
			lp.width=WindowManager.LayoutParams.MATCH_PARENT;
			shareWindow.setAttributes(lp);
			shareWindow.setGravity(Gravity.BOTTOM);
			shareWindow.setBackgroundDrawableResource(R.color.transparent);
			shareWindow.setWindowAnimations(R.style.anim_push_bottom);
			
			shareImage = new UMImage(mApplication, R.drawable.third_party_share_ico);
			
			// If the URL is still empty after this first setup, later opens do not request it
			// again; only the link button does.
			if(TextUtils.isEmpty(shareUrl)){
				sendShareRecord(false);
			}
			
			initShareViews();
		}

	}
	
	private void initShareViews(){
		ImageView friendView=(ImageView) shareDialog.findViewById(R.id.common_dialog_share_iv_friend);
		ImageView wxView=(ImageView)shareDialog.findViewById(R.id.common_dialog_share_iv_wx);
		ImageView pyqView=(ImageView)shareDialog.findViewById(R.id.common_dialog_share_iv_pyq);
		ImageView wbView=(ImageView)shareDialog.findViewById(R.id.common_dialog_share_iv_wb);
		ImageView qqView=(ImageView)shareDialog.findViewById(R.id.common_dialog_share_iv_qq);
		ImageView qzoneView=(ImageView)shareDialog.findViewById(R.id.common_dialog_share_iv_qzone);
		ImageView linkView=(ImageView)shareDialog.findViewById(R.id.common_dialog_share_iv_link);
		ImageView mailView=(ImageView)shareDialog.findViewById(R.id.common_dialog_share_iv_mail);
		TextView cancelView=(TextView)shareDialog.findViewById(R.id.common_dialog_share_tv_cancel);
		// The cancel text view is passed separately because the varargs parameter accepts only
		// ImageViews.
		setShareClickListeners(cancelView,friendView,wxView,pyqView,wbView,qqView,qzoneView,linkView,mailView);
	}
	
	private void setShareClickListeners(TextView cancelView,ImageView... imageViews){
		ShareDialogClickListener clickListener=new ShareDialogClickListener(true);
		cancelView.setOnClickListener(clickListener);
		for (ImageView imageView : imageViews) {
			imageView.setOnClickListener(clickListener);
		}
	}
	
	// Serves both the share dialog and the "more" dialog; the flag tells which one to dismiss.
	class ShareDialogClickListener implements View.OnClickListener{
		/**
		 * Decides which dialog onClick dismisses after it handles the click.
		 */
		private boolean isShareDialog;
		
		public ShareDialogClickListener(boolean isShareDialog) {
			this.isShareDialog=isShareDialog;
		}
		
		@Override
		public void onClick(View v) {
			// Cases match on view id, so one instance can serve views from either dialog.
			switch (v.getId()) {
			case R.id.common_dialog_share_iv_friend:
				Intent intent=new Intent(DrugDetailActivity.this,ShareFriendActivity.class);
				intent.putExtra("object_id", drugId);
				intent.putExtra("msg_type", "3");
				startActivity(intent);
				break;

			case R.id.common_dialog_share_iv_wx:
				// Each WeChat share registers a new handler before building the content. The title
				// is the drug name, the body is shareText and the link is shareUrl.
				UMWXHandler wxHandler=new UMWXHandler(mApplication, "YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
				wxHandler.addToSocialSDK();
				UMImage wxImage = shareImage;
				WeiXinShareContent weixinContent = new WeiXinShareContent();
				weixinContent.setTitle(cureName);
				weixinContent.setShareContent(shareText);
				weixinContent.setTargetUrl(shareUrl);
				weixinContent.setShareMedia((UMediaObject) wxImage);
				shareService.setShareMedia(weixinContent);
				shareService.directShare((Context) mApplication,SHARE_MEDIA.WEIXIN, (SocializeListeners.SnsPostListener) null);
				break;

			case R.id.common_dialog_share_iv_pyq:
				UMWXHandler pyqHandler = new UMWXHandler(mApplication,  "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
				pyqHandler.setToCircle(true);
				pyqHandler.addToSocialSDK();

				CircleShareContent circleShareContent = new CircleShareContent();
				// For the circle share, the title joins name and text; for example, name "A" and
				// text "B" give "A:B".
				circleShareContent.setTitle(cureName+":"+shareText);
				circleShareContent.setShareContent(shareText);
				circleShareContent.setTargetUrl(shareUrl);
				circleShareContent.setShareMedia((UMediaObject) shareImage);
				shareService.setShareMedia(circleShareContent);
				shareService.directShare((Context) mApplication, SHARE_MEDIA.WEIXIN_CIRCLE,(SocializeListeners.SnsPostListener) null);
				break;

			case R.id.common_dialog_share_iv_wb:
				shareService.getConfig().setSsoHandler(new SinaSsoHandler());  
				// Weibo gets a single string with two spaces after the name and no separator
				// before the URL. It is sent with postShare from the activity context rather than
				// with directShare.
				shareService.setShareContent(cureName+"  "+shareText+shareUrl);  
				shareService.postShare((Context) DrugDetailActivity.this, SHARE_MEDIA.SINA,(SocializeListeners.SnsPostListener) null);  
				break;

			case R.id.common_dialog_share_iv_qq:
				UMQQSsoHandler qqHandler=new UMQQSsoHandler(DrugDetailActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
				qqHandler.addToSocialSDK();

				QQShareContent qqShareContent = new QQShareContent();
				qqShareContent.setTitle(cureName);
				qqShareContent.setShareContent(shareText);
				qqShareContent.setShareMedia((UMediaObject) shareImage);
				qqShareContent.setTargetUrl(shareUrl);
				shareService.setShareMedia(qqShareContent);
				shareService.directShare((Context) mApplication, SHARE_MEDIA.QQ, (SocializeListeners.SnsPostListener) null);
				break;

			case R.id.common_dialog_share_iv_qzone:
				QZoneSsoHandler qzoneSsoHandler=new QZoneSsoHandler(DrugDetailActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
				qzoneSsoHandler.addToSocialSDK();

				QZoneShareContent qzoneContent = new QZoneShareContent();
				qzoneContent.setTitle(cureName);
				qzoneContent.setShareContent(shareText);
				qzoneContent.setTargetUrl(shareUrl);
				qzoneContent.setShareMedia((UMediaObject) shareImage);
				shareService.setShareMedia(qzoneContent);
				shareService.directShare((Context) mApplication, SHARE_MEDIA.QZONE, (SocializeListeners.SnsPostListener) null);
				break;

			case R.id.common_dialog_share_iv_link:
				// With no URL yet, a share record is requested with toCopy set to true. Otherwise
				// the URL goes to the clipboard, and the toast shows only if the clipboard then
				// reports text.
				if(TextUtils.isEmpty(shareUrl)){
					sendShareRecord(true);
				}else{
					ClipboardManager cm=(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					cm.setText(shareUrl);
					if(cm.hasText()){
						showShortToast(getString(R.string.ISTR480));
					}
				}
				break;

			case R.id.common_dialog_share_iv_mail:
				// Mail content carries only the title and text, with no image or link.
				EmailHandler mHandler=new EmailHandler();
				mHandler.addToSocialSDK();
				MailShareContent mailContent = new MailShareContent();
				mailContent.setTitle(cureName);
				mailContent.setShareContent(shareText);
				shareService.setShareMedia(mailContent);
				shareService.directShare((Context) DrugDetailActivity.this, SHARE_MEDIA.EMAIL,(SocializeListeners.SnsPostListener) null);
				break;

			case R.id.topic_detail_more_collect:
				// Collecting requires getIsLogin to return "1". Otherwise a toast is shown and no
				// request is sent.
				if("1".equals(mApplication.getIsLogin())){
					collectDrug();
				}else{
					showShortToast(getString(R.string.ISTR215));
				}
				break;

			default:
				break;
			}

			// Every click, including cancel, ends by dismissing the dialog this listener was made
			// for, even after it starts another activity.
			if(isShareDialog){
				shareDialog.dismiss();
			}else{
				moreDialog.dismiss();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code returning result 6 restarts the list's refresh.
		if(resultCode==6){
			listView.startRefresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels every request queued under TAG, which covers the detail, comments, share-record
		// and collect calls.
		mApplication.cancelAll((Object) TAG);
	}
}
