/*
 * Links or changes the account's phone number through a verification code. init chooses the title
 * and button text from the "type" extra and watches the number field. The code button requests a
 * code for the trimmed number. Confirm posts the number and code once both pass the local checks.
 * Both requests are queued under TAG and cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(BindPhoneActivity.class);
    @Bind(R.id.bind_phone_edt_phone_number)
    EditText edtPhoneNumber;
    @Bind(R.id.bind_phone_edt_phone_code)
    EditText edtPhoneCode;
    @Bind(R.id.bind_phone_btn_auth_code)
    Button btnAuthCode;
    @Bind(R.id.bind_phone_btn_confirm)
    Button btnConfirm;
    @Bind(R.id.bind_phone_tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bind_phone);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Only the exact extra "bind" selects ISTR452. "update", a missing extra or anything else
        // selects ISTR453; TextUtils.equals accepts a null extra.
        if (TextUtils.equals(intent.getStringExtra("type"), "bind")) {
            tvTitle.setText(getString(R.string.ISTR452));
            btnConfirm.setText(getString(R.string.ISTR452));
        } else {
            tvTitle.setText(getString(R.string.ISTR453));
            btnConfirm.setText(getString(R.string.ISTR453));
        }
        // Only the number field is watched; the code field has no watcher.
        edtPhoneNumber.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @OnClick(R.id.bind_phone_btn_auth_code)
    public void onCodeClick(View v) {
        // The number is trimmed, so one made only of spaces counts as empty and gets the toast
        // instead of a request.
        String phoneNumber = edtPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) {
//        获取验证码
            requestAuthCode(phoneNumber);
        } else {
            showShortToast("请输入手机号");
        }
    }

    private void requestAuthCode(String phoneNumber) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss11)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        // This request sends the user id but no password, unlike bindPhone.
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getUserId());
        params.put(getString(R.string.pp2), phoneNumber);
        params.put(getString(R.string.pp18), "0");
        PostRequest request = new PostRequest(url, params, new AuthCodeSuccessListener(this), new AuthCodeErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @OnClick(R.id.bind_phone_btn_confirm)
    public void onConfirmClick(View v) {
        String phoneNumber = edtPhoneNumber.getText().toString().trim();
        String authCode = edtPhoneCode.getText().toString().trim();
        // The number is checked first, so an empty number shows its toast whatever the code holds.
        // Otherwise only a trimmed code of exactly four characters goes ahead: "1234" binds, while
        // "123" or "12345" gets the four-digit toast. Only the length is checked, not whether the
        // characters are digits.
        if (TextUtils.isEmpty(phoneNumber)) {
            showShortToast("请输入手机号");
        } else if (authCode.length() == 4) {
//                绑定手机
            bindPhone(phoneNumber, authCode);
        } else {
            showShortToast("请输入四位数验证码");
        }
    }

    /**
     * Posts the user id, password, number and code to the phone-link endpoint. Results go to the
     * BindPhone listeners built with this activity.
     */
    private void bindPhone(String phoneNumber, String authCode) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss127)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getUserId());
        params.put(getString(R.string.pp43), mApplication.getPassword());
        params.put(getString(R.string.pp2), phoneNumber);
        params.put(getString(R.string.pp110), authCode);
        PostRequest request = new PostRequest(url, params, new BindPhoneSuccessListener(this), new BindPhoneErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(TAG);
    }
}
