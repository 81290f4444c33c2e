/*
 * Shows a web page in a WebView that is built in code and placed in a layout container. onCreate
 * reads the page URL from the "url" extra or from the intent data, sends it to the server through
 * resolveUrl, and then sets up the WebView with three static helpers that hold the activity only
 * weakly. UrlWebViewClient turns tel: links into a call dialog and forum links that carry a postid
 * into TopicDetailActivity. ProgressChromeClient closes the progress dialog opened in onCreate,
 * and onDestroy cancels this screen's tagged requests before it destroys the WebView.
 */
package com.lansano.app.android.manyoubang.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MybWebViewActivity extends BaseActivity {

    /**
     * Tag for the requests queued by resolveUrl, so that onDestroy can cancel them all with one
     * call.
     */
    private static final String TAG = LogUtils.makeLogTag(MybWebViewActivity.class);

    @Bind(R.id.myb_web_view_container)
    FrameLayout mWebContainer;
    @Bind(R.id.myb_web_view_title)
    TextView tvTitle;
    /**
     * Not bound from the layout: onCreate creates it with the application context and adds it to
     * mWebContainer.
     */
    WebView mWebView;
    /**
     * WebChromeClient reports progress from 0 to 100; the progress dialog is closed once progress
     * is above this value.
     */
    private static final int PROGRESS = 60;
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_myb_web_view);
        ButterKnife.bind(this);
        showProgressDialog();
        String url = getIntent().getStringExtra("url");
        // The intent data is used only when the extra is empty and there is no saved state; after
        // a restore with no extra, url stays empty and is sent as it is.
        if (TextUtils.isEmpty(url) && savedInstanceState == null) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                finish();
                return;
            }
            String oriUrl = uri.toString();
            url = oriUrl.substring(oriUrl.indexOf("h"));
        }
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The WebView is added to the container so that onDestroy can detach it before destroying
        // it.
        mWebView = new WebView(mApplication);
        mWebContainer.addView(mWebView);
        // Queues the resolve request; the settings and clients below are applied right after it is
        // queued.
        resolveUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new UrlWebViewClient(this));
        mWebView.setWebChromeClient(new ProgressChromeClient(this));
        mWebView.setDownloadListener(new DownloadIntentListener(this));
    }
    /**
     * 向服务器请求解析链接
     */
    private void resolveUrl(String url) {
        // The endpoint is the configured base URL plus four string resources joined without
        // separators.
        String reqUrl = ApiConfig.baseUrl + getString(R.string.murl)
                + getString(R.string.ss139)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak),
                mApplication.getAccessKey());
        params.put(getString(R.string.pp114), url);
        // The success listener gets the original url as well as the response, and the error
        // listener gets only the activity.
        PostRequest request = new PostRequest(reqUrl, params,
                new LoadSuccessListener(this, url),
                new LoadErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }
    /**
     * Called from UrlWebViewClient after a topic screen is opened; it closes the dialog before
     * finish() and then fades this screen out.
     */
    final void closeActivity() {
        closeProgressDialog();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    protected void init() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean ret;
        // Back first steps through the WebView's own history, and only leaves the activity when
        // there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, keyEvent);
        }
        return ret;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by TAG keeps the load listeners from running against a destroyed screen; the
        // view is removed from its parent before destroy().
        mApplication.cancelAll(TAG);
        mWebContainer.removeAllViews();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * 拨号及话题链接处理
     */
    static class UrlWebViewClient extends WebViewClient {
        /**
         * Weak, so that WebView callbacks do not keep a finished activity alive; each callback
         * checks for null.
         */
        private final WeakReference<MybWebViewActivity> activityRef;

        public UrlWebViewClient(MybWebViewActivity activity) {
            this.activityRef = new WeakReference<MybWebViewActivity>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret;
            // tel: links are always consumed (true), even when the activity is gone, so the
            // WebView never tries to load them itself.
            if (url.startsWith("tel:")) {
                MybWebViewActivity activity = activityRef.get();
                if (activity != null) {
                    new AlertDialog.Builder(activity)
                            .setTitle("拨打电话：" + url.replace("tel:", ""))
                            .setPositiveButton("确定",
                                    new ConfirmCallListener(this, url, activity))
                            .setNegativeButton("取消", new CancelClickListener(this))
                            .create()
                            .show();
                }
                ret = true;
            } else {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // URLs without a host, such as "mailto:x", are consumed and not loaded.
                if (host == null) {
                    ret = true;
                } else {
                    String postId = uri.getQueryParameter("postid");
                    if (!TextUtils.isEmpty(postId) && host.contains("forum.example")) {
                        MybWebViewActivity activity = activityRef.get();
                        if (activity != null) {
                            Intent intent = new Intent(activity, TopicDetailActivity.class);
                            intent.putExtra("topic_id", postId);
                            intent.putExtra("card_type", "11");
                            activity.startActivity(intent);
                            //finish myself
                            activity.closeActivity();
                        }
                        ret = true;
                    } else {
                        // Any other URL falls through to the default handling, which lets the
                        // WebView load it.
                        ret = super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }
            return ret;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MybWebViewActivity activity = activityRef.get();
            // The page title replaces the header only while it still shows the loading hint, so a
            // title passed in the "title" extra is kept.
            if (activity != null && TextUtils.equals(activity.tvTitle.getText(),
                    activity.getString(R.string.header_hint_refresh_loading))) {
                activity.tvTitle.setText(view.getTitle());
            }
        }
    }

    /**
     * Hands each download URL to whatever activity handles ACTION_VIEW for it, without loading it
     * in the WebView.
     */
    private static class DownloadIntentListener implements DownloadListener {

        private final WeakReference<MybWebViewActivity> activityRef;

        public DownloadIntentListener(MybWebViewActivity activity) {
            this.activityRef = new WeakReference<MybWebViewActivity>(activity);
        }

        @Override
        public void onDownloadStart(String url, final String userAgent,
                                    final String contentDisposition, final String mimeType, final long contentLength) {
            MybWebViewActivity activity = activityRef.get();
            if (activity != null) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        }
    }

    private static class ProgressChromeClient extends WebChromeClient {

        private final WeakReference<MybWebViewActivity> activityRef;

        public ProgressChromeClient(MybWebViewActivity activity) {
            this.activityRef = new WeakReference<MybWebViewActivity>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Example: progress 61 closes the dialog and progress 60 does not; later calls close
            // it again, which is harmless only if closeProgressDialog tolerates that.
            if (newProgress > PROGRESS) {
                MybWebViewActivity activity = activityRef.get();
                if (activity != null) {
                    activity.closeProgressDialog();
                }
            }
        }
    }

}
