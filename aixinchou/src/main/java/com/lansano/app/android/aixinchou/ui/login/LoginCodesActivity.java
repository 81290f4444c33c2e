/*
 * Handles the second step of a phone login. It shows the number with a "+86 " prefix, requests a
 * verification code as soon as the screen is created, and lets the user resend once a 60-step
 * countdown finishes. The user can also submit a typed code of at least 5 characters. On success
 * it stores the returned session fields in preferences and on the application object, opens
 * SettingsPwdActivity and registers a "login" bus listener that finishes this screen. Both network
 * calls run on the io scheduler, deliver on the main thread, show the progress overlay while
 * active and are disposed on DESTROY.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.CountdownUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginCodesActivity extends BaseActivity {

    @BindView(R.id.login_codes_tv_phone) TextView mTvPhone;
    @BindView(R.id.login_codes_edt) EditText mEdtCode;
    @BindView(R.id.login_codes_tv_second) TextView mTvSecond;
    @BindView(R.id.axc_fl_progress) FrameLayout mFlProgress;

    /**
     * code is the value handed in through start and is resent with every code request; the code
     * the user types is passed separately to loginWithCode.
     */
    private String phone, code;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "login" listener is registered only after a successful login, and is removed here so
        // the bus does not keep this destroyed activity.
        rxBus.unregister("login");
    }

    public static void start(Context context, String phone, String code) {
        Intent intent = new Intent(context, LoginCodesActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.login_codes;
    }

    @Override protected void onCreated(Bundle savedInstanceState) {
        // After recreation the values come from the bundle written in onSaveInstanceState; on
        // first launch they come from the extras set by start.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString("phone");
            code = savedInstanceState.getString("code");
        } else {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
        }
        // This local shadows the field, so the field keeps the bare number for requests while the
        // prefixed form is used for display and for setStyledText's green styling.
        String phone = "+86 " + this.phone;
        mTvPhone.setText(getString(R.string.login_codes_tip, phone));
        AppUtils.setStyledText(mTvPhone, phone, ContextCompat.getColor(this, R.color.green));
        // A code request is sent on every onCreated, including after recreation.
        requestCode();
    }

    @OnClick({R.id.login_codes_btn_login, R.id.login_codes_tv_second}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_codes_btn_login:
                // Input is checked before any request: an empty input and "1234" each show a
                // toast, while "12345" goes on to loginWithCode.
                String code = mEdtCode.getText().toString();
                if (TextUtils.isEmpty(code)) AxcApplication.showToast("请输入验证码");
                else if (code.length() < 5) AxcApplication.showToast("请输入5位验证码");
                else {
                    loginWithCode(code);
                }
                break;
            case R.id.login_codes_tv_second:
                // Reachable only when mTvSecond is enabled, which the countdown prevents until it
                // completes.
                requestCode();
                break;
        }
    }

    private void requestCode() {
        Map<String, String> params = new ArrayMap<>();
        params.put("device_type", "7");
        params.put("mobile", phone);
        params.put("code", code);
        mDataLayer.getApi()
                .mobileSecond(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(model -> {
                    // mErrorCode 0 means success; any other value is shown through showServerError
                    // and no countdown starts.
                    if (model.mErrorCode == 0) {
                        // The countdown disables the resend text at subscription and writes each
                        // emitted value into R.string.second. On completion it restores the resend
                        // label and re-enables the text. It is tied to DESTROY so it stops
                        // updating views once the activity is gone.
                        CountdownUtils.countdown(60)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .doOnSubscribe(disposable -> mTvSecond.setEnabled(false))
                                .subscribe(integer -> mTvSecond.setText(getString(R.string.second, integer)),
                                        throwable -> {
                                        },
                                        () -> {
                                            mTvSecond.setText(getString(R.string.resend));
                                            mTvSecond.setEnabled(true);
                                        });
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    // 登录
    private void loginWithCode(String code) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("device_type", "7");
        mDataLayer.getApi()
                .mobileForth(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(login -> {
                    // Nothing is stored or opened unless mErrorCode is 0.
                    if (login.mErrorCode == 0) {
                        // Registered before opening the next screen, so a "login" event posted
                        // later on the bus closes this screen.
                        rxBus.register("login", event -> finish());
                        // Session values are saved under these keys so they outlive the process,
                        // and are also copied onto mApp for in-memory use.
                        PreferenceUtils.put(mApp, "member_id", login.mMemberCode);
                        PreferenceUtils.put(mApp, "expire", login.mExpire);
                        PreferenceUtils.put(mApp, "digest", login.mDigest);
                        PreferenceUtils.put(mApp, "nonceStr", login.mNonceStr);
                        PreferenceUtils.put(mApp, "clientId", login.mClientId);
                        mApp.token = login.mMemberCode;
                        mApp.avatar = login.mExpire;
                        mApp.nickname = login.mDigest;
                        mApp.address = login.mNonceStr;
                        mApp.email = login.mClientId;
                        // Inside the lambda, this is the enclosing activity, which serves as the
                        // Context for the next screen.
                        SettingsPwdActivity.start(this, phone);
                    } else {
                        AppUtils.showServerError(login);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written so onCreated can restore phone and code when the activity is recreated.
        outState.putString("phone", phone);
        outState.putString("code", code);
    }
}
