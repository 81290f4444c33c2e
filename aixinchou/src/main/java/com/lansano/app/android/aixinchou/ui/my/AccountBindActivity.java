/*
 * Lets the user link one third-party login (WeChat, QQ or Weibo) to the current account and shows
 * which one is already linked. On create, the saved "third_party" preference decides whether
 * linking is allowed and where the bound tip goes. A tap runs the SDK's OAuth flow through
 * mOauthListener. On success that listener asks for the platform's user info through
 * mUserInfoListener, which calls bindAccount to post the ids to the server. The SDK delivers its
 * result through onActivityResult, so that forwarding must stay in place for either listener to
 * fire.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.AccountBind;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class AccountBindActivity extends BaseActivity {

    /**
     * These strings are both saved in the "third_party" preference and sent as the "type"
     * parameter, so a value read back in onCreated must match one of them exactly.
     */
    private static final String WEIXIN_TYPE = "weixin";
    private static final String QQ_TYPE = "qq";
    private static final String WEIBO_TYPE = "weibo";

    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;
    @BindView(R.id.account_bind_tv_bound)
    TextView mTvBound;

    private UMShareAPI mShareApi;
    /**
     * True while no platform is linked; only then does a tap start authorization, and a successful
     * bind sets it to false.
     */
    private boolean mUnbound;

    public static void start(Context context) {
        // Request code 2 lets the caller tell this result apart; the cast means the context must
        // be an Activity or this throws ClassCastException.
        Intent intent = new Intent(context, AccountBindActivity.class);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_account_bind;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        String thirdParty = (String) PreferenceUtils.get(mApp, "third_party", "");
        // An empty or missing preference counts as unbound; any other value, even one matching no
        // platform, blocks new binding.
        mUnbound = TextUtils.isEmpty(thirdParty);
        if (!mUnbound) showBoundPlatform(thirdParty);
    }

    private void showBoundPlatform(String type) {
        // A type that matches none of the three constants leaves the tip hidden.
        if (TextUtils.equals(WEIXIN_TYPE, type)) {
            alignBoundTip(R.id.account_bind_tv_wx);
        } else if (TextUtils.equals(QQ_TYPE, type)) {
            alignBoundTip(R.id.account_bind_tv_qq);
        } else if (TextUtils.equals(WEIBO_TYPE, type)) {
            alignBoundTip(R.id.account_bind_tv_wb);
        }
    }

    private void alignBoundTip(int anchorId) {
        mTvBound.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) mTvBound.getLayoutParams();
        // ALIGN_TOP puts the tip on the same row as the given platform's label; calling this again
        // replaces the anchor, because it sets the same rule.
        lp.addRule(RelativeLayout.ALIGN_TOP, anchorId);
        mTvBound.setLayoutParams(lp);
    }

    @OnClick({R.id.account_bind_tv_wx, R.id.account_bind_tv_qq, R.id.account_bind_tv_wb})
    public void onClick(View v) {
        if (mUnbound) {
            // The SDK handle is created on the first tap and kept, so onActivityResult has
            // something to forward to.
            if (mShareApi == null) {
                mShareApi = UMShareAPI.get(this);
            }
            switch (v.getId()) {
                case R.id.account_bind_tv_qq:
                    // QQ and WeChat need their apps installed and show a toast otherwise; Weibo
                    // (SINA) goes straight to authorization.
                    if (mShareApi.isInstall(this, SHARE_MEDIA.QQ)) {
                        mShareApi.doOauthVerify(this, SHARE_MEDIA.QQ, mOauthListener);
                    } else {
                        AxcApplication.showToast("请先安装QQ");
                    }
                    break;
                case R.id.account_bind_tv_wb:
                    mShareApi.doOauthVerify(this, SHARE_MEDIA.SINA, mOauthListener);
                    break;
                case R.id.account_bind_tv_wx:
                    if (mShareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        mShareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, mOauthListener);
                    } else {
                        AxcApplication.showToast("请先安装微信");
                    }
                    break;
            }
        } else {
            AxcApplication.showToast("您已绑定第三方账号");
        }
    }

    /**
     * Once authorization completes, the token map is ignored and the platform's profile is
     * requested; that result goes to mUserInfoListener.
     */
    private final UMAuthListener mOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            mShareApi.getPlatformInfo(AccountBindActivity.this, platform, mUserInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            AxcApplication.showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            AxcApplication.showToast("授权取消");
        }
    };
    private UMAuthListener mUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // A null map ends the flow silently, with no toast.
            if (map != null) {
                // WeChat is the default, so any platform other than QQ or SINA is recorded as
                // "weixin".
                String thirdParty = WEIXIN_TYPE;
                if (platform == SHARE_MEDIA.QQ) {
                    thirdParty = QQ_TYPE;
                } else if (platform == SHARE_MEDIA.SINA) {
                    thirdParty = WEIBO_TYPE;
                }
                // openId prefers "openid" and falls back to "uid"; unionId is "uid" or empty. A
                // map holding only uid "42" sends openid "42" and unionid "42". A map with openid
                // "a" and no uid sends "a" and "".
                String openId = map.containsKey("openid") ? map.get("openid") : map.get("uid");
                String unionId = map.containsKey("uid") ? map.get("uid") : "";
                bindAccount(thirdParty, openId, unionId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            AxcApplication.showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            AxcApplication.showToast("取消授权");
        }
    };

    private void bindAccount(final String thirdParty, String openId, String unionId) {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        // Auth params go in first, so the type and ids put afterwards overwrite any keys with the
        // same name.
        AppUtils.fillAuthParams(params, mApp);
        params.put("type", thirdParty);
        params.put("openid", openId);
        params.put("unionid", unionId);
        // retryWhen resubmits the same params after re-authentication. The chain is disposed on
        // DESTROY, requests on io and handles results on the main thread. The progress frame shows
        // on subscribe and hides on success, error or dispose.
        mDataLayer.getApi().bindThirdParty(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((AccountBind bind) -> {
                    if (bind.mErrorCode == 0) {
                        // Marking the account bound and saving the type means later taps only show
                        // the already-bound toast, even while this screen stays open.
                        mUnbound = false;
                        showBoundPlatform(thirdParty);
                        AxcApplication.showToast("绑定成功");
                        PreferenceUtils.put(mApp, "third_party", thirdParty);
                        // When the returned member code differs from the current token, the
                        // session is replaced. The returned fields are copied onto the application
                        // object and into preferences. RESULT_CHANGED then tells the caller to
                        // refresh, and this screen closes. If the token is unchanged, the page
                        // stays open showing the tip.
                        if (!TextUtils.equals(mApp.token, bind.member_code)) {
                            mApp.token = bind.member_code;
                            mApp.avatar = bind.mExpire;
                            mApp.nickname = bind.mDigest;
                            mApp.address = bind.mNonceStr;
                            mApp.email = bind.mClientId;
                            PreferenceUtils.put(mApp, "member_id", bind.member_code);
                            PreferenceUtils.put(mApp, "expire", bind.mExpire);
                            PreferenceUtils.put(mApp, "digest", bind.mDigest);
                            PreferenceUtils.put(mApp, "nonceStr", bind.mNonceStr);
                            PreferenceUtils.put(mApp, "clientId", bind.mClientId);
                            setResult(MySettingsActivity.RESULT_CHANGED);
                            finish();
                        }
                    } else {
                        AppUtils.showServerError(bind);
                    }
                }, (Throwable throwable) -> ErrorHandler.handleError(throwable, mApp));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK needs this result to reach the listeners; before any tap mShareApi is null and
        // nothing is forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareApi != null) {
            mShareApi.onActivityResult(requestCode, resultCode, data);
        }
    }
}
