/*
 * Sets a password for a given phone number. It checks that the password and its confirmation are
 * filled in and equal, then sends both to the mobileThird API with auth parameters and the push
 * device ids. On success it stores the phone in preferences and in the application object, posts
 * "login" on rxBus and finishes. Any other error code shows the server error. The phone comes from
 * the intent on first creation and from the saved state after recreation.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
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

public class SettingsPwdActivity extends BaseActivity {

    @BindView(R.id.login_settings_edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.login_settings_edt_pwd_confirm)
    EditText mEdtPwdConfirm;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    private String phone;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, SettingsPwdActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_settings_pwd;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // After recreation the saved phone is used instead of the intent extra.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString("phone");
        } else {
            phone = getIntent().getStringExtra("phone");
        }
    }

    @OnClick(R.id.login_settings_btn_submit)
    public void onClick() {
        String pwd = mEdtPwd.getText().toString();
        String pwdConfirm = mEdtPwdConfirm.getText().toString();
        // The checks run in order, and the first failure shows a toast and stops. For example,
        // "abc" and "abd" pass both empty checks and then fail the equality check.
        if (TextUtils.isEmpty(pwd)) {
            AxcApplication.showToast("请输入密码");
        } else if (TextUtils.isEmpty(pwdConfirm)) {
            AxcApplication.showToast("请输入确认密码");
        } else if (!TextUtils.equals(pwd, pwdConfirm)) {
            AxcApplication.showToast("两次密码不一致");
        } else {
            submitPassword(pwd, pwdConfirm);
        }
    }

    private void submitPassword(String pwd, String pwdConfirm) {
        Map<String, String> paramsMap = new ArrayMap<>();
        // The auth values go into the map first, so any later put with the same key replaces them.
        AppUtils.fillAuthParams(paramsMap, mApp);
        paramsMap.put("password", pwd);
        paramsMap.put("password2", pwdConfirm);
        paramsMap.put("device_type", "7");
        paramsMap.put("device_uuid", JPushInterface.getUdid(mApp));
        // The id is cached when found, and device_token is left out when the cache and the SDK
        // both return empty.
        String jpushId = (String) PreferenceUtils.get(mApp, "registration_id", "");
        if (TextUtils.isEmpty(jpushId)) {
            jpushId = JPushInterface.getRegistrationID(mApp);
        }
        if (!TextUtils.isEmpty(jpushId)) {
            paramsMap.put("device_token", jpushId);
            PreferenceUtils.put(mApp, "registration_id", jpushId);
        }
        // Retries are decided by AppUtils.retryWithAuth, which gets this activity and the same map
        // instance used for the request. The request, and any retry, is disposed at DESTROY.
        // Loading is hidden in doFinally in every outcome.
        mDataLayer.getApi().mobileThird(paramsMap)
                .retryWhen(AppUtils.retryWithAuth(this, paramsMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(login -> {
                    if (login.mErrorCode == 0) {
                        // Only the phone is stored here; no session values from the response are
                        // saved.
                        PreferenceUtils.put(mApp, "phone", phone);
                        mApp.phone = phone;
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
        // Saves the phone so that onCreated can restore it after recreation.
        outState.putString("phone", phone);
    }
}
