/*
 * Shows a web page in a WebView placed inside a pull-to-refresh layout. The address comes from the
 * "url" extra or, if that is empty, from the launch Uri starting at its first "http". Three static
 * helpers hold the activity weakly and drive the title, the progress bar, the refresh spinner,
 * link routing and downloads. A JsBridge registered as "android" lets page script close the
 * screen, open project screens or open a share dialog, whose choice returns over the rx bus under
 * "share" and becomes a clipboard copy or a social share. The back key walks WebView history
 * first, and onDestroy releases the share API, the bus listener and the WebView.
 */
package com.lansano.app.android.aixinchou.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.ui.send.SendOrEditProjectActivity;
import com.lansano.app.android.aixinchou.ui.send.ShareDialogFragment;
import com.lansano.app.android.aixinchou.view.CommonDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

/**
 * Implements OnRefreshListener so that pulling down mSwipeRefreshLayout reloads the current page.
 */
public class AxcWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Extra key written by start() and read first in onCreated.
     */
    public static final String URL = "url";
    private static final String TAG = AxcWebViewActivity.class.getSimpleName();

    @BindView(R.id.axc_web_view_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_web_view_title)
    TextView mTvTitle;
    @BindView(R.id.axc_web_view_pb)
    ProgressBar mProgressBar;

    /**
     * Built in code rather than bound, added as the only child the activity puts into the refresh
     * layout, and destroyed in onDestroy.
     */
    private WebView mWebView;
    /**
     * Y of the last ACTION_DOWN inside the WebView, used on each move to decide whether
     * pull-to-refresh may stay enabled.
     */
    private float downPositionY;
    /**
     * Created lazily by the first shareAction call; a non-null value also means the "share" bus
     * listener was registered, which onDestroy depends on.
     */
    private ShareDialogFragment shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.axc_web_view;
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AxcWebViewActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    protected void onCreated(Bundle savedInstanceState) {
        // An empty or missing extra falls back to the intent's data Uri.
        String data = getIntent().getStringExtra(URL);
        if (TextUtils.isEmpty(data)) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                finish();
                return;
            }
            String dataStr = uri.toString();
            int start = dataStr.indexOf("http");
            if (start < 0) {
                finish();
                return;
            }
            // Everything before the first "http" is dropped, so a Uri that carries a web address
            // after some other prefix yields just that address; a Uri with no "http" at all
            // finishes the activity.
            data = dataStr.substring(start);
        }

        // The optional title extra is shown only until the page reports its own title through
        // onReceivedTitle.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        mWebView = new WebView(this);
        mWebView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.addView(mWebView);
        // A pull calls onRefresh, which reloads the page; onPageFinished later stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

        mWebView.loadUrl(data);
        // Exposes the @JavascriptInterface methods of JsBridge to page script under the name
        // "android".
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        // Appends "/forAXCApp" to the WebView's default user agent, so every request from this
        // view carries that marker.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "/forAXCApp");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WeakWebViewClient(this));
        mWebView.setWebChromeClient(new WeakWebChromeClient(this));
        mWebView.setDownloadListener(new WeakDownloadListener(this));
        // Returns false so the WebView still receives every touch; this listener only switches the
        // refresh gesture on or off.
        mWebView.setOnTouchListener((v, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获得webview触摸的位置
                    downPositionY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mSwipeRefreshLayout.setEnabled(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began at y 300 disables pull-to-refresh until the finger lifts,
                    // so scrolling back up inside the page does not trigger a reload; a drag that
                    // began at y 40 keeps it enabled.
                    if (downPositionY >= 100) {
                        if (mSwipeRefreshLayout.isEnabled()) {
                            mSwipeRefreshLayout.setEnabled(false);
                        }
                    } else {
                        if (!mSwipeRefreshLayout.isEnabled()) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    @Override
    public void onRefresh() {
        mWebView.reload();
    }

    /**
     * Holds the activity weakly and hands each download URL to an ACTION_VIEW intent, so another
     * app handles the file; if the activity has been collected, the download is ignored.
     */
    private static class WeakDownloadListener implements DownloadListener {
        private final WeakReference<AxcWebViewActivity> activityRef;

        WeakDownloadListener(AxcWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            final AxcWebViewActivity activity = activityRef.get();
            if (activity != null) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        }
    }

    private static class WeakWebChromeClient extends WebChromeClient {
        private final WeakReference<AxcWebViewActivity> activityRef;

        WeakWebChromeClient(AxcWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            final AxcWebViewActivity activity = activityRef.get();
            if (activity != null) {
                // Keeps only the text before the first '-'; with no '-', or an empty part before
                // it, the full title is shown.
                String axc = hasSuffixAxc(title);
                activity.mTvTitle.setText(TextUtils.isEmpty(axc) ? title : axc);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            final AxcWebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.mProgressBar.setProgress(newProgress);
            }
        }
    }

    private static class WeakWebViewClient extends WebViewClient {
        private final WeakReference<AxcWebViewActivity> activityRef;

        WeakWebViewClient(AxcWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            final AxcWebViewActivity activity = activityRef.get();
            if (activity != null && activity.mProgressBar != null) {
                activity.mProgressBar.setVisibility(View.VISIBLE);
                // The spinner is turned on at every page start and turned off only in
                // onPageFinished.
                activity.mSwipeRefreshLayout.setRefreshing(true);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final AxcWebViewActivity activity = activityRef.get();
            if (activity != null) {
                if (url.startsWith("tel:")) {
                    // Strips the scheme so the dialog shows only the number or address, while the
                    // intent still gets the full Uri.
                    showConfirmDialog(0, "拨打电话：" + url.replace("tel:", ""), Uri.parse(url), activity);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    showConfirmDialog(1, "发送邮件：" + url.replace("mailto:", ""), Uri.parse(url), activity);
                    return true;
                } else if (url.startsWith("mqqopensdkapi:")) {
                    if (!AppUtils.openUri(activity, url)) {
                        AxcApplication.showToast("未安装qq或版本不支持");
                    }
                    return true;
                }
                if (!activity.mSwipeRefreshLayout.isRefreshing()) {
                    activity.mSwipeRefreshLayout.setRefreshing(true);
                }
                String host = Uri.parse(url).getHost();
                // Matches the host itself or any subdomain: "m.donation-site.example" passes, but
                // "xdonation-site.example" does not because the suffix check includes the leading
                // dot.
                if (host != null && (host.equals("donation-site.example") || host.endsWith(".donation-site.example"))) {
                    // Loaded here: the WebView itself would load the link without the query.
                    view.loadUrl(url + AppUtils.buildAuthQuery(activity.mApp));
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Type 0 builds a view intent for dialling and type 1 a send-to intent for mail. A failed
         * start shows a toast only for mail, and the dialog is dismissed either way.
         */
        private void showConfirmDialog(final int type, String msg, final Uri uri, final AxcWebViewActivity activity) {
            new CommonDialog.Builder(activity)
                    .setMessage(msg)
                    .setPositiveListener((dialog, which) -> {
                        Intent intent = type == 0 ? new Intent(Intent.ACTION_VIEW, uri) : new Intent(Intent.ACTION_SENDTO, uri);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            if (type == 1) {
                                AxcApplication.showToast("请先安装邮件或设置邮件账户");
                            }
                        }
                        dialog.dismiss();
                    })
                    .setNegativeListener((dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            final AxcWebViewActivity activity = activityRef.get();
            // Pages that finish with an empty title leave the progress bar and the spinner
            // showing.
            if (activity != null && !TextUtils.isEmpty(view.getTitle())) {
                activity.mProgressBar.setVisibility(View.GONE);
                activity.mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    // Returns the part of the title before the first '-', or null if there is none.
    static String hasSuffixAxc(String title) {
        // For "Help-Fund-Page", split gives "Help". For "-Fund", the first part is "", and the
        // callers then fall back to the full title.
        return title.contains("-") ? title.split("-")[0] : null;
    }

    private final class JsBridge {
        /**
         * The latest share arguments from the page. The bus listener reads this field when the
         * event arrives, so it always shares the most recent call's values. Index 0 is the title,
         * 1 the description, 2 the image, 3 the link and 4 the text used for Sina.
         */
        private String[] shareParams;

        JsBridge() {
        }

        @JavascriptInterface
        public void addProject() {
            AxcWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void viewProject(String url) {
            IllProjectDetailActivity.start(AxcWebViewActivity.this, url);
        }

        @JavascriptInterface
        public void shareAction(String[] shareParams) {
            this.shareParams = shareParams;
            // Registering the bus listener only together with the first dialog creation keeps one
            // "share" subscription for the activity's lifetime.
            if (shareDialog == null) {
                AxcWebViewActivity.this.rxBus.register("share", o -> {
                    RxBusEvent event = (RxBusEvent) o;
                    share(event.rxBusMsg, this.shareParams);
                });
                shareDialog = ShareDialogFragment.newInstance(true);
            }
            // Skips show() when the same fragment is already added, so repeated calls from the
            // page do not stack dialogs.
            if (!shareDialog.isAdded()) {
                shareDialog.show(getFragmentManager(), TAG);
            }
        }

        @JavascriptInterface
        public void popToRoot() {
            AxcWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void sendProject() {
            startSendProject();
        }

        @JavascriptInterface
        public void clickAction() {
            startSendProject();
        }

        void startSendProject() {
            SendOrEditProjectActivity.startSend(AxcWebViewActivity.this);
        }
    }

    /**
     * "link" copies shareParams[3] to the clipboard. Any other type is turned into a SHARE_MEDIA
     * platform: Sina gets plain text made of shareParams[4] followed by the link, and every other
     * platform gets a web card with a thumbnail.
     */
    private void share(String type, String[] shareParams) {
        String url = shareParams[3];
        if (TextUtils.equals(type, "link")) {
            AppUtils.copyToClipboard(url,mApp);
            AxcApplication.showToast("链接已复制");
        } else {
            SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(type);
            if (platform == SHARE_MEDIA.SINA) {
                String content = shareParams[4];
                content = content + url;
                new ShareAction(this)
                        .withText(content)
                        .setPlatform(platform)
                        .setCallback(umShareListener)
                        .share();
            } else {
                String title = shareParams[0];
                String desc = shareParams[1];
                String img = shareParams[2];
                UMImage thumb;
                // An empty image URL falls back to the app icon, so the card always has a
                // thumbnail.
                if (TextUtils.isEmpty(img)) {
                    thumb = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
                } else {
                    thumb = new UMImage(this, img);
                }
                UMWeb web = new UMWeb(url);
                web.setThumb(thumb);
                // Title and description are set only for these four platforms; any other platform
                // receives the link and thumbnail alone.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    web.setTitle(title);
                    web.setDescription(desc);
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    web.setTitle(title);
                    web.setDescription(desc);
                } else if (platform == SHARE_MEDIA.QQ) {
                    web.setTitle(title);
                    web.setDescription(desc);
                } else if (platform == SHARE_MEDIA.QZONE) {
                    web.setTitle(title);
                    web.setDescription(desc);
                }
                new ShareAction(this)
                        .withMedia(web)
                        .setPlatform(platform)
                        .setCallback(umShareListener)
                        .share();
            }
        }
    }

    /**
     * Shows a toast for success, failure and cancel; onStart does nothing.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AxcApplication.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AxcApplication.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AxcApplication.showToast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Passes results to UMShareAPI only when an Intent came back, so callbacks from
            // platform apps can reach umShareListener.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            // The previous entry is read before goBack() so its title can be shown at once. At
            // current index 2 it reads item 1, and a null item leaves the title unchanged.
            WebBackForwardList backForwardList = mWebView.copyBackForwardList();
            WebHistoryItem webHistoryItem = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1);
            mWebView.goBack();
            if (webHistoryItem != null) {
                String title = webHistoryItem.getTitle();
                String axc = hasSuffixAxc(title);
                mTvTitle.setText(TextUtils.isEmpty(axc) ? title : axc);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters "share" only when shareDialog exists, because registration happens only
        // together with the dialog's creation.
        UMShareAPI.get(this).release();
        if (shareDialog != null) {
            rxBus.unregister("share");
        }
        if (mSwipeRefreshLayout != null) {
            // Detaches the WebView from the layout before destroy() is called on it.
            mSwipeRefreshLayout.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
