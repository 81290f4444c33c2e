/*
 * Sets a new password at the end of a phone-based recovery flow. The caller supplies the
 * "phone_number" and "authCode" extras. On submit, the trimmed password is checked for emptiness
 * and a dialog is shown. resetPassword then posts the phone number, code, new password and a fixed
 * "2", and ResetPwdResponseListener or ResetPwdErrorListener takes the reply.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import java.util.Map;

public class RetrieveUpdatePwdActivity extends GestureActivity {

    private static final String requestTag = LogUtils.makeLogTag(RetrieveUpdatePwdActivity.class);

    @Bind(R.id.login_edt_pwd)
    EditText edtPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_retrieve_update_pwd);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Nothing to prepare, because the extras are read only when the password is submitted.
     */
    @Override
    protected void init() {

    }

    @OnClick(R.id.login_btn)
    public void onLoginClick(View v){
        // Trimmed, so a password made only of spaces counts as empty.
        String pwd = edtPwd.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            showShortToast("请输入密码");
            return;
        }
        // Reached only with a non-empty password, so an empty entry never opens the dialog.
        showDialog();
        resetPassword(pwd);
    }

    private void resetPassword(String pwd) {
        Intent intent = getIntent();
        // getStringExtra yields null when the caller left an extra out, and that null goes into
        // the map as is.
        String authcode = intent.getStringExtra("authCode");
        String tel = intent.getStringExtra("phone_number");
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss146) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp2), tel);
        params.put(getString(R.string.pp110), authcode);
        params.put(getString(R.string.pp45), pwd);
        // The same constant is sent with every reset from this screen.
        params.put(getString(R.string.pp18), "2");

        PostRequest request = new PostRequest(url, params, new ResetPwdResponseListener(this), new ResetPwdErrorListener(this));

        mApplication.addToRequestQueue(request, requestTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) requestTag);
    }
}
