/*
 * Signs the user in by phone or through QQ, Weibo or WeChat. Phone login fetches and decodes an
 * image code as the bind screen does, validates the input and calls mobileFirst. The reply picks
 * LoginCodesActivity or LoginPwdActivity, and a "login" bus listener then closes this screen on
 * any later "login" post. Third-party login runs in two steps through UMShareAPI: authListener's
 * success requests the platform profile, and infoListener copies its fields into this activity's
 * fields. loginWithPlatform then sends those fields, stores the returned credentials in
 * preferences and the application object, posts "login" and finishes.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.lansano.app.android.aixinchou.model.User;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.view.VerificationCodeView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_edt_phone) EditText mEdtPhone;
    @BindView(R.id.login_edt_code) EditText mEdtCode;
    @BindView(R.id.login_ver_code) VerificationCodeView verCodeView;
    @BindView(R.id.axc_fl_progress) FrameLayout mFlProgress;
    /**
     * infoListener fills the third-party values and loginWithPlatform reads them; verCode holds
     * the decoded image code.
     */
    private String loginType, openId, accessToken, unionId, userName, avatarUrl, verCode;
    private UMShareAPI umShareApi;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override protected int getLayoutId() {
        return R.layout.login;
    }

    @Override protected void onCreated(Bundle savedInstanceState) {
        loadVerCode();
    }

    /**
     * Each call replaces verCode with a newly decoded value, and the overlay shows while the
     * request runs.
     */
    private void loadVerCode() {
        mDataLayer.getApi().getVerifyCode()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(code -> {
                    if (code.mErrorCode == 0) {
                        if (verCodeView.getVisibility() == View.GONE) {
                            verCodeView.setVisibility(View.VISIBLE);
                        }
                        // decode the Base64 value and undo the server's shift and offset
                        String decoded = new String(Base64.decode(code.vertifycode.getBytes(),
                                Base64.DEFAULT));
                        int value = (Integer.parseInt(decoded) - 7) >> 3;
                        verCode = String.valueOf(value);
                        // Values below 1000 are padded to four digits: decoded text 87 gives (87 -
                        // 7) >> 3 = 10, shown as 0010.
                        if (verCode.length() < 4) {
                            verCode = String.format(Locale.CHINA, "%04d", value);
                        }
                        verCodeView.setVerCode(verCode);
                    } else {
                        AppUtils.showServerError(code);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    @OnClick({R.id.login_rtv_login, R.id.login_tv_refresh, R.id.login_ver_code}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_rtv_login:
                String phone = mEdtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    AxcApplication.showToast("请输入手机号");
                } else if (!AppUtils.isPhoneNumber(phone)) {
                    AxcApplication.showToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(mEdtCode.getText().toString())) {
                    AxcApplication.showToast("请输入验证码");
                } else {
                    loginWithPhone(phone);
                }
                break;
            case R.id.login_tv_refresh:
            case R.id.login_ver_code:
                // The old typed code is cleared because the new fetch replaces verCode.
                mEdtCode.setText("");
                loadVerCode();
                break;
        }
    }

    @OnClick({R.id.login_tv_qq, R.id.login_tv_wb, R.id.login_tv_wx})
    public void onLoginClick(View v) {
        // Created on the first third-party tap and reused after that; onActivityResult forwards
        // nothing until then.
        if (umShareApi == null) umShareApi = UMShareAPI.get(this);
        switch (v.getId()) {
            case R.id.login_tv_qq:
                // QQ and WeChat need their app installed and show a toast otherwise; Weibo starts
                // authorization without that check.
                if (umShareApi.isInstall(this, SHARE_MEDIA.QQ))
                    umShareApi.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                else AxcApplication.showToast("请先安装QQ");
                break;
            case R.id.login_tv_wb:
                umShareApi.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.login_tv_wx:
                if (umShareApi.isInstall(this, SHARE_MEDIA.WEIXIN))
                    umShareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                else AxcApplication.showToast("请先安装微信");
                break;
        }
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override public void onStart(SHARE_MEDIA platform) {}

        @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // Authorization alone does not supply the profile: on success a second request is
            // made, and its result goes to infoListener.
            umShareApi.getPlatformInfo(LoginActivity.this, platform, infoListener);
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

    private UMAuthListener infoListener = new UMAuthListener() {
        @Override public void onStart(SHARE_MEDIA platform) {}

        @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // A null map ends the flow with no toast and no login.
            if (map != null) {
                // openid is preferred, with uid as the fallback; uid also becomes unionId. Keys
                // absent from the map leave unionId and accessToken at whatever an earlier attempt
                // set.
                if (map.containsKey("openid"))
                    openId = map.get("openid");
                else openId = map.get("uid");
                if (map.containsKey("uid"))
                    unionId = map.get("uid");
                if (map.containsKey("accessToken"))
                    accessToken = map.get("accessToken");
                // Any other platform leaves loginType unchanged.
                if (platform == SHARE_MEDIA.WEIXIN) loginType = "weixin";
                else if (platform == SHARE_MEDIA.QQ) loginType = "qq";
                else if (platform == SHARE_MEDIA.SINA) loginType = "weibo";
                userName = map.get("name");
                avatarUrl = map.get("profile_image_url");

                loginWithPlatform();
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

    private void loginWithPhone(String phone) {
        // device_type is sent as the fixed text "7". The typed code is sent as code, while the
        // decoded verCode goes only to the next screen.
        Map<String, String> params = new ArrayMap<>();
        params.put("device_type", "7");
        params.put("mobile", phone);
        params.put("code", mEdtCode.getText().toString());
        mDataLayer.getApi()
                .mobileFirst(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(login -> {
                    if (login.mErrorCode == 0) {
                        // Registered only after the server accepts the phone, so a later "login"
                        // post also finishes this activity.
                        rxBus.register("login", event -> finish());
                        // A next value of "second" leads to the code screen; every other value,
                        // including null, leads to the password screen.
                        if (TextUtils.equals("second", login.mNext)) {
                            LoginCodesActivity.start(this, phone, verCode);
                        } else {
                            LoginPwdActivity.start(this, phone, verCode);
                        }
                    } else {
                        AppUtils.showServerError(login);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives results only once onLoginClick has created it, so that it can pass
        // the platform's authorization reply on to the listeners.
        if (umShareApi != null) umShareApi.onActivityResult(requestCode, resultCode, data);
    }

    // 第三方登录
    private void loginWithPlatform() {
        Map<String, String> params = new ArrayMap<>();
        params.put("loginType", loginType);
        params.put("openid", openId);
        params.put("access_token", accessToken);
        params.put("unionid", unionId);
        params.put("username", userName);
        params.put("face", avatarUrl);
        params.put("device_type", "7");
        // device_uuid comes from getUdid. The variable is then reused for the registration id,
        // which is read from preferences first and taken from JPush only when none is stored.
        String registrationId = JPushInterface.getUdid(mApp);
        params.put("device_uuid", registrationId);
        registrationId = (String) PreferenceUtils.get(mApp, "registration_id", "");
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = JPushInterface.getRegistrationID(mApp);
        }
        // device_token is sent and cached only when an id was found; an empty id leaves the key
        // out of the request.
        if (!TextUtils.isEmpty(registrationId)) {
            params.put("device_token", registrationId);
            PreferenceUtils.put(mApp, "registration_id", registrationId);
        }

        mDataLayer.getApi()
                .loginWithOther(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(login -> {
                    if (login.mErrorCode == 0) {
                        User.Data.UserInfo user = login.mUser;
                        PreferenceUtils.put(mApp, "member_id", user.mUserid);
                        PreferenceUtils.put(mApp, "username", user.mUsername);
                        PreferenceUtils.put(mApp, "expire", login.mExpire);
                        PreferenceUtils.put(mApp, "digest", login.mDigest);
                        PreferenceUtils.put(mApp, "nonceStr", login.mNonceStr);
                        PreferenceUtils.put(mApp, "clientId", login.mClientId);
                        // The application object mirrors the values just stored: token gets the
                        // user id as text and memberId the username, while avatar, nickname,
                        // address and email hold expire, digest, nonceStr and clientId, in that
                        // order.
                        mApp.token = String.valueOf(user.mUserid);
                        mApp.memberId = user.mUsername;
                        mApp.avatar = login.mExpire;
                        mApp.nickname = login.mDigest;
                        mApp.address = login.mNonceStr;
                        mApp.email = login.mClientId;
                        // An empty phone leaves the stored phone as it was.
                        if (!TextUtils.isEmpty(user.mPhone)) {
                            mApp.phone = user.mPhone;
                            PreferenceUtils.put(this, "phone", user.mPhone);
                        }
                        // Listeners registered elsewhere react to this post before finish runs; if
                        // loginWithPhone registered this activity's own "login" listener, it also
                        // calls finish.
                        rxBus.post("login");
                        finish();
                    } else {
                        AppUtils.showServerError(login);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UMShareAPI saves its state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Removing the "login" listener keeps later posts from reaching this destroyed activity,
        // and UMShareAPI is released just before.
        rxBus.unregister("login");
    }
}
