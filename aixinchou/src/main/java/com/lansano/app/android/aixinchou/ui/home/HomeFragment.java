/*
 * Home tab fragment that builds a WebView on first lazy load, shows the site's index page inside a
 * swipe-to-refresh layout, and keeps it in step with a progress bar and the refresh spinner. The
 * web client does not let links load in place: tel and mailto links raise a confirm dialog, the QQ
 * scheme goes to an outside app, and other links open a separate web activity. The host activity
 * passes back presses to handleBackKey so that page history is walked before exit. onDestroy
 * detaches and destroys the WebView.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.Constants;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.view.CommonDialog;

import java.lang.ref.WeakReference;

/**
 * Home tab. Its WebView is created in code inside onLazyLoad and placed in the swipe-refresh
 * layout, so webView stays null until that runs.
 */
public class HomeFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife from home_fragment, which holds the refresh layout, the progress bar
     * and the help text view bound to onClick.
     */
    @BindView(R.id.home_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_web_view_pb)
    ProgressBar mProgressBar;

    /**
     * Assigned only in onLazyLoad. handleBackKey and onDestroy check it for null because either
     * can run before the lazy load has happened.
     */
    private WebView webView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onLazyLoad() {
        webView = new WebView(getActivity());
        // DrawerLayout.LayoutParams is a MarginLayoutParams subclass. It is used here only to make
        // the WebView fill its parent in both directions.
        webView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.addView(webView);
        // The listener is registered only after webView exists, so a pull gesture cannot reach
        // onRefresh while the field is still null.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, app);
        webView.loadUrl(Constants.getWebUrl("axc_index.php"));
        // The marker is appended to the default user agent, not substituted for it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "/forAXCApp");//添加标记
        webView.getSettings().setJavaScriptEnabled(true);
        // The clients and the download listener hold the fragment weakly. Each callback does
        // nothing once the fragment has been collected.
        webView.setWebViewClient(new WeakWebViewClient(this));
        webView.setWebChromeClient(new WeakChromeClient(this));
        webView.setDownloadListener(new WeakDownloadListener(this));
    }

    @Override
    public void onRefresh() {
        // The reload sends the page back through onPageStarted, which turns the spinner on, and
        // onPageFinished, which turns it off.
        webView.reload();
    }

    @OnClick(R.id.home_tv_help)
    public void onClick() {
        // The help page opens in its own activity and leaves the home WebView where it is.
        AxcWebViewActivity.start(getActivity(), Constants.getWebUrl("help"));
    }

    /**
     * Only the ACTION_DOWN of back is handled. It returns true only when the WebView stepped back
     * in its history, and any other result lets the activity run its exit logic.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from the layout before it is destroyed.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.removeAllViews();
        // Still null if the fragment was destroyed before onLazyLoad ran.
        if (webView != null)
            webView.destroy();
    }

    private static class WeakDownloadListener implements DownloadListener {
        private final WeakReference<HomeFragment> fragmentRef;

        WeakDownloadListener(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL is passed to the system as an ACTION_VIEW intent, so another app
            // handles the file and the WebView fetches nothing.
            HomeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
            }
        }
    }

    private static class WeakChromeClient extends WebChromeClient {
        private final WeakReference<HomeFragment> fragmentRef;

        WeakChromeClient(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is copied straight into the bar, so the bar's
            // maximum has to match for the fill to be right.
            super.onProgressChanged(view, newProgress);
            HomeFragment fragment = fragmentRef.get();
            if (fragment != null)
                if (fragment.mProgressBar != null) {
                    fragment.mProgressBar.setProgress(newProgress);
                }

        }
    }

    private static class WeakWebViewClient extends WebViewClient {
        private final WeakReference<HomeFragment> fragmentRef;

        WeakWebViewClient(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            HomeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // The spinner is switched on only when the progress bar is bound, since both steps
                // sit under the same check.
                if (fragment.mProgressBar != null) {
                    fragment.mProgressBar.setVisibility(View.VISIBLE);
                    fragment.mSwipeRefreshLayout.setRefreshing(true);
                }
            }
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This method returns true in every case, so the WebView never follows a link itself.
            // If the fragment is gone, the link is simply dropped.
            HomeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // For example, "tel:123" gives the message "拨打电话：123" and a dialog whose confirm
                // button dials through ACTION_VIEW. replace removes every "tel:" in the string,
                // not just the prefix.
                if (url.startsWith("tel:")) {
                    //拨打电话
                    showActionDialog(0, "拨打电话：" + url.replace("tel:", ""), Uri.parse(url), fragment);
                } else if (url.startsWith("mailto:")) {
                    //发送邮件
                    showActionDialog(1, "发送邮件：" + url.replace("mailto:", ""), Uri.parse(url), fragment);
                } else if (url.startsWith("mqqopensdkapi:")) {
                    // When AppUtils.openUri returns false, a toast reports that QQ is missing or
                    // too old, and the page stays as it was.
                    if (!AppUtils.openUri(fragment.getActivity(), url))
                        AxcApplication.showToast("未安装qq或版本不支持");
                } else
                    AxcWebViewActivity.start(fragment.getActivity(), url);
            }
            return true;
        }

        /**
         * Type 0 uses ACTION_VIEW and type 1 uses ACTION_SENDTO. A failed start shows a toast only
         * for mail. The dialog is dismissed either way.
         */
        private void showActionDialog(final int type, String tips, final Uri uri, HomeFragment fragment) {
            new CommonDialog.Builder(fragment.getActivity())
                    .setMessage(tips)
                    .setPositiveListener((dialog, which) -> {
                        // With a mailto Uri, ACTION_SENDTO lets the user pick a mail app. Type 0
                        // sends the tel Uri to the dialer.
                        Intent intent = type == 0 ? new Intent(Intent.ACTION_VIEW, uri) : new Intent(Intent.ACTION_SENDTO, uri);
                        try {
                            fragment.startActivity(intent);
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
            HomeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Together with onPageStarted, this hides the bar and stops the spinner, so each
                // page load shows the refresh state only while it is running.
                fragment.mProgressBar.setVisibility(View.GONE);
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
            super.onPageFinished(view, url);
        }
    }
}
