/*
 * Second step of binding a phone number: shows the number, requests a verification code for it on
 * start and again on demand after a 60-step countdown, and submits the code the user types. Both
 * requests carry auth parameters and retry through AppUtils.retryWithAuth. While each runs it
 * shows a progress overlay, and both are disposed when the activity is destroyed. On a successful
 * bind, the number is stored in preferences and on the application object, a "bind" event is
 * posted on rxBus, and the activity finishes.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.model.Login;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.CountdownUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class BindPhoneCodesActivity extends BaseActivity {
  /**
   * Phone number and code received through start(); onSaveInstanceState saves both so they survive
   * recreation. The code request sends code, while the bind request sends what the user typed.
   */
  private String phone;
  private String code;

  @BindView(R.id.bind_phone_codes_tv_number) TextView mTvNumber;
  @BindView(R.id.bind_phone_codes_edt) TextView mEdtCodes;
  @BindView(R.id.bind_phone_codes_tv_second) TextView mTvSecond;
  @BindView(R.id.axc_fl_progress) FrameLayout mFlProgress;

  /**
   * Callers must supply both values, since a missing extra arrives as null in onCreated.
   */
  public static void start(Context context, String phone, String code) {
    Intent intent = new Intent(context, BindPhoneCodesActivity.class);
    intent.putExtra("phone", phone);
    intent.putExtra("code", code);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.login_bind_phone_codes;
  }

  @Override protected void onCreated(Bundle savedInstanceState) {
    // After recreation the values come from the saved bundle, otherwise from the launching intent.
    // sendVerifyCode runs on every creation, so a recreated activity requests a new code as well.
    if (savedInstanceState != null) {
      phone = savedInstanceState.getString("phone");
      code = savedInstanceState.getString("code");
    } else {
      phone = getIntent().getStringExtra("phone");
      code = getIntent().getStringExtra("code");
    }
    mTvNumber.setText(phone);
    sendVerifyCode();
  }

  // 发送验证码
  private void sendVerifyCode() {
    Map<String, String> map = new ArrayMap<>();
    AppUtils.fillAuthParams(map, mApp);
    map.put("mobile", phone);
    map.put("code", code);
    mDataLayer.getApi()
        .bindSendCode(map)
        .retryWhen(AppUtils.retryWithAuth(this, map))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(AppUtils.showLoading(mFlProgress))
        .doFinally(AppUtils.hideLoading(mFlProgress))
        .subscribe((BaseModel model) -> {
          // A zero error code means the server accepted the request. Only then does the countdown
          // start, and it keeps the resend view disabled until completion enables it again.
          if (model.mErrorCode == 0) {
            // Each emitted value is formatted with R.string.second, and errors from the countdown
            // are ignored.
            CountdownUtils.countdown(60).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(disposable -> mTvSecond.setEnabled(false)).subscribe(
                integer -> mTvSecond.setText(getString(R.string.second, integer)), e -> {
                }, () -> {
                  mTvSecond.setText(getString(R.string.resend));
                  mTvSecond.setEnabled(true);
                });
          } else {
            AppUtils.showServerError(model);
          }
        }, (Throwable e) -> {
          ErrorHandler.handleError(e, mApp);
        });
  }

  @OnClick({ R.id.bind_phone_codes_rtv_bind, R.id.bind_phone_codes_tv_second })
  public void onClick(View view) {
    switch (view.getId()) {
      // A disabled view receives no clicks, so a resend cannot be triggered while a countdown is
      // running.
      case R.id.bind_phone_codes_tv_second:
        sendVerifyCode();
        break;
      case R.id.bind_phone_codes_rtv_bind:
        String codes = mEdtCodes.getText().toString();
        // An empty entry is rejected locally with a toast asking for the code, and nothing is
        // sent.
        if (TextUtils.isEmpty(codes)) {
          AxcApplication.showToast("请输入验证码");
        } else {
          bindPhone(codes);
        }
        break;
    }
  }

  // 绑定手机号
  private void bindPhone(String codes) {
    Map<String, String> map = new ArrayMap<>();
    AppUtils.fillAuthParams(map, mApp);
    map.put("mobile", phone);
    map.put("code", codes);
    mDataLayer.getApi()
        .bindMobile(map)
        .retryWhen(AppUtils.retryWithAuth(this, map))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(AppUtils.showLoading(mFlProgress))
        .doFinally(AppUtils.hideLoading(mFlProgress))
        .subscribe((Login login) -> {
          if (login.mErrorCode == 0) {
            // Writing both the preference and the application field means the stored number and
            // the in-memory number match after the bind.
            PreferenceUtils.put(mApp, "phone", phone);
            mApp.phone = phone;
            // Other subscribers on rxBus learn of the bind from this string event before this
            // screen closes.
            rxBus.post("bind");
            finish();
          } else {
            AppUtils.showServerError(login);
          }
        }, (Throwable e) -> {
          ErrorHandler.handleError(e, mApp);
        });
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("phone", phone);
    outState.putString("code", code);
  }
}
