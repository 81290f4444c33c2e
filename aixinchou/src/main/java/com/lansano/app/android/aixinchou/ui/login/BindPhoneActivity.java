/*
 * Starts phone binding by fetching an encoded image code when created, decoding it into verifyCode
 * and showing it in the VerificationCodeView. Tapping next checks that the phone is present and
 * well formed and that the typed code equals verifyCode, then opens BindPhoneCodesActivity with
 * both. Tapping the refresh text or the code view clears the input and fetches a new code. A
 * "bind" bus listener finishes this screen, and onDestroy removes it.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.VerCode;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.VerificationCodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import io.reactivex.schedulers.Schedulers;

public class BindPhoneActivity extends BaseActivity {
  private String verifyCode;

  @BindView(R.id.bind_phone_edt_phone) EditText mEdtPhone;
  @BindView(R.id.bind_phone_edt_code) EditText mEdtCode;
  @BindView(R.id.bind_phone_ver_code) VerificationCodeView verCodeView;
  @BindView(R.id.axc_fl_progress) FrameLayout mFlProgress;

  public static void start(Context context) {
    context.startActivity(new Intent(context, BindPhoneActivity.class));
  }

  @Override protected int getLayoutId() {
    return R.layout.login_bind_phone;
  }

  @Override protected void onCreated(Bundle savedInstanceState) {
    loadVerCode();
  }

  /**
   * Each call replaces verifyCode with a freshly decoded value; the progress overlay shows while
   * the request runs and hides when it ends or fails.
   */
  private void loadVerCode() {
    mDataLayer.getApi()
        .getVerifyCode()
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(AppUtils.showLoading(mFlProgress))
        .doFinally(AppUtils.hideLoading(mFlProgress))
        .subscribe((VerCode code) -> {
          if (code.mErrorCode == 0) {
            // The code view is revealed only after a successful fetch.
            if (verCodeView.getVisibility() == View.GONE) verCodeView.setVisibility(View.VISIBLE);
            byte[] bytes = code.vertifycode.getBytes();
            String key = new String(Base64.decode(bytes, Base64.DEFAULT));
            int newKey = Integer.parseInt(key);
            // 服务端下发的是编码后的验证码：减 7 后右移 3 位还原
            int proKey = (newKey - 7) >> 3;
            verifyCode = String.valueOf(proKey);
            // Short results are zero-padded to four digits: decoded text 103 gives (103 - 7) >> 3
            // = 12, shown as 0012.
            if (verifyCode.length() < 4) {
              verifyCode = String.format(Locale.CHINA, "%04d", proKey);
            }
            verCodeView.setVerCode(verifyCode);
          } else {
            AppUtils.showServerError(code);
          }
        }, (Throwable e) -> {
          ErrorHandler.handleError(e, mApp);
        });
  }

  @OnClick({ R.id.bind_phone_rtv_next, R.id.bind_phone_tv_refresh, R.id.bind_phone_ver_code })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bind_phone_rtv_next:
        String phone = mEdtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
          AxcApplication.showToast("请输入手机号");
          return;
        } else if (!AppUtils.isPhoneNumber(phone)) {
          AxcApplication.showToast("请输入正确的手机号");
          return;
        } else if (!TextUtils.equals(verifyCode, mEdtCode.getText())) {
          AxcApplication.showToast("请输入正确的验证码");
          return;
        }
        // Registered before the next screen opens, so a later "bind" post closes this screen as
        // well.
        rxBus.register("bind", o -> finish());
        BindPhoneCodesActivity.start(this, phone, verifyCode);
        break;
      case R.id.bind_phone_tv_refresh:
      case R.id.bind_phone_ver_code:
        mEdtCode.setText("");
        loadVerCode();
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    rxBus.unregister("bind");
  }
}
