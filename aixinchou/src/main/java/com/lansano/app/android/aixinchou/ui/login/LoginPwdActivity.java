/*
 * Handles login with a password: the screen is started with a phone number and a verification
 * code, reads the typed password, and posts it to the login API with the phone and the push device
 * ids. On success it stores the returned session values in preferences and in the application
 * object, posts "login" on rxBus and finishes. The phone and code survive recreation through the
 * saved-instance bundle. Before the forget-password link opens LoginCodesActivity, it registers on
 * the "login" event so that this screen closes when that event is posted. onDestroy removes that
 * registration.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginPwdActivity extends BaseActivity {

    @BindView(R.id.login_pwd_edt)
    EditText mEditText;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    /**
     * The same key is used for the intent extra and the saved state, as is the "code" literal, so
     * either source fills the matching field.
     */
    private static final String KEY_PHONE = "phone";

    private String phone;
    private String verificationCode;

    /**
     * Both values are passed unchanged to LoginCodesActivity if the user takes the forget-password
     * link.
     */
    public static void start(Context context, String phone, String verificationCode) {
        Intent intent = new Intent(context, LoginPwdActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra("code", verificationCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_pwd;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // The bundle is non-null only when the activity is recreated; the saved values then take
        // precedence over the intent extras.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString(KEY_PHONE);
            verificationCode = savedInstanceState.getString("code");
        } else {
            phone = getIntent().getStringExtra(KEY_PHONE);
            verificationCode = getIntent().getStringExtra("code");
        }
    }

    @OnClick({R.id.login_pwd_rtv_login, R.id.login_pwd_tv_forget_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_pwd_rtv_login:
                String password = mEditText.getText().toString();
                // An empty password shows a toast and sends no request.
                if (TextUtils.isEmpty(password)) {
                    AxcApplication.showToast("请输入密码");
                } else {
                    submitLogin(password);
                }
                break;
            case R.id.login_pwd_tv_forget_pwd:
                // Close this screen once a login completes on the code screen
                rxBus.register("login", o -> {
                    finish();
                });
                LoginCodesActivity.start(this, phone, verificationCode);
                break;
        }
    }

    private void submitLogin(String password) {
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("mobile", phone);
        paramsMap.put("password", password);
        paramsMap.put("device_type", "7");
        paramsMap.put("device_uuid", JPushInterface.getUdid(mApp));
        // The push registration id comes from the cached preference first and from the JPush SDK
        // only when the cache is empty. A non-empty id is sent and cached. If both sources are
        // empty, the device_token key is left out of the request.
        String jpushId = (String) PreferenceUtils.get(mApp, "registration_id", "");
        if (TextUtils.isEmpty(jpushId)) {
            jpushId = JPushInterface.getRegistrationID(mApp);
        }
        if (!TextUtils.isEmpty(jpushId)) {
            paramsMap.put("device_token", jpushId);
            PreferenceUtils.put(mApp, "registration_id", jpushId);
        }
        // The request runs on the io scheduler and its result arrives on the main thread. Loading
        // is shown on subscribe, and doFinally hides it after success, error or disposal.
        // bindUntilEvent disposes the request at DESTROY, so the callbacks never touch a destroyed
        // screen.
        mDataLayer.getApi().login(paramsMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(login -> {
                    // An error code of 0 means success; any other code shows the server error and
                    // keeps the user on this screen.
                    if (login.mErrorCode == 0) {
                        PreferenceUtils.put(mApp, "member_id", login.mMemberCode);
                        PreferenceUtils.put(mApp, "phone", phone);
                        PreferenceUtils.put(mApp, "expire", login.mExpire);
                        PreferenceUtils.put(mApp, "digest", login.mDigest);
                        PreferenceUtils.put(mApp, "nonceStr", login.mNonceStr);
                        PreferenceUtils.put(mApp, "clientId", login.mClientId);
                        mApp.token = login.mMemberCode;
                        mApp.phone = phone;
                        mApp.avatar = login.mExpire;
                        mApp.nickname = login.mDigest;
                        mApp.address = login.mNonceStr;
                        mApp.email = login.mClientId;
                        // Screens registered on "login" react to this post, and this screen then
                        // closes itself.
                        rxBus.post("login");
                        finish();
                    } else {
                        AppUtils.showServerError(login);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHONE, phone);
        outState.putString("code", verificationCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the "login" registration made by the forget-password branch, so a later post
        // does not call finish() on this destroyed activity.
        rxBus.unregister("login");
    }
}
