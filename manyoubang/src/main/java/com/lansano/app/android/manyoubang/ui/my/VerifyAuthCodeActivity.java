/*
 * Checks a verification code typed by the user against the one passed in when the screen opened,
 * and on a match opens RetrieveUpdatePwdActivity with the code and phone number. After a recreate
 * the expected code and phone number come from the saved instance state, otherwise from the
 * intent; onSaveInstanceState writes them back under the same keys. init starts a countdown on the
 * resend button. Tapping that button restarts the countdown and posts a new send-code request
 * tagged with TAG, and onDestroy cancels both the request and the timer.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 验证码校验页面
 */
public class VerifyAuthCodeActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(VerifyAuthCodeActivity.class);
    @Bind(R.id.verify_auth_code_edt)
    EditText edtAuthCode;
    @Bind(R.id.verify_auth_code_btn_next)
    Button btnNext;
    @Bind(R.id.verify_auth_code_btn_timer)
    Button btnTimer;
    String authCode;
    private String phoneNumber;
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_verify_auth_code);
        ButterKnife.bind(this);
        // Saved state takes priority over the intent, so the values survive recreation, for
        // example after a configuration change.
        if (savedInstanceState != null) {
            authCode = savedInstanceState.getString("auth_code");
            phoneNumber = savedInstanceState.getString("phone_number");
        } else {
            authCode = getIntent().getStringExtra("auth_code");
            phoneNumber = getIntent().getStringExtra("phone_number");
        }
        init();
    }

    @Override
    protected void init() {
        btnTimer.setText(getString(R.string.ISTR302, 60));
        // 60 秒倒计时，每秒更新一次
        countDownTimer = new AuthCodeCountDownTimer(this, 60000L, 1000L);
        countDownTimer.start();
        AuthCodeTextWatcher tw = new AuthCodeTextWatcher(this);
        edtAuthCode.addTextChangedListener(tw);
    }

    @OnClick(R.id.verify_auth_code_btn_next)
    public void onNextClick(View v) {
        // The comparison is exact and done locally; since the field text is never null, a null
        // authCode never matches.
        if (TextUtils.equals(edtAuthCode.getText().toString(), authCode)) {
            Intent intent = new Intent(this, RetrieveUpdatePwdActivity.class);
            // This extra is keyed "authCode", unlike the "auth_code" key used for this screen's
            // own intent and saved state.
            intent.putExtra("authCode", authCode);
            intent.putExtra("phone_number", phoneNumber);
            startActivity(intent);
        } else {
            showShortToast("验证码错误，请重新输入");
        }
    }

    @OnClick(R.id.verify_auth_code_btn_timer)
    public void onTimerClick(View v) {
        if (countDownTimer != null) {
            // Restarting a CountDownTimer begins again from the full 60 seconds; the code request
            // is still sent when the timer is null.
            btnTimer.setEnabled(false);
            countDownTimer.start();
        }
        sendAuthCode();
    }


    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        showProgressDialog();
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss11) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        // LinkedHashMap keeps the parameters in insertion order.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put(getString(R.string.ak), mApplication.getAccessKey());
        map.put(getString(R.string.pp2), phoneNumber);
        map.put(getString(R.string.pp18), "2");
        PostRequest request = new PostRequest(url, map, new SendAuthCodeResponseListener(this),
                new SendAuthCodeErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("auth_code", authCode);
        outState.putString("phone_number", phoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) TAG);
        // Cancelling stops further ticks from reaching the views of the destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
