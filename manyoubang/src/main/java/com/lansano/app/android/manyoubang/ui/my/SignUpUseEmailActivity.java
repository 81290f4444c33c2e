/*
 * Runs the first step of sign-up by email. init attaches a text watcher to the email field.
 * onSubmitClick checks the password, and sendEmailSignUp posts only the email. The email and
 * password go to the success listener, and failures go to the error listener.
 */
package com.lansano.app.android.manyoubang.ui.my;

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
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.util.HashMap;

public class SignUpUseEmailActivity extends GestureActivity {

    private static final String TAG = LogUtils.makeLogTag(SignUpUseEmailActivity.class);

    @Bind(R.id.sign_up_email_edt_email)
    EditText edtEmail;

    @Bind(R.id.sign_up_email_edt_pwd)
    EditText edtPwd;

    @Bind(R.id.sign_up_email_btn)
    Button btnSubmit;

    @Bind(R.id.sign_up_email_tv_protocol)
    TextView tvProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_sign_up_use_email);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        EmailTextWatcher watcher = new EmailTextWatcher(this);
        edtEmail.addTextChangedListener(watcher);
    }

    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.sign_up_email_btn)
    public void onSubmitClick(View v) {
        String email = edtEmail.getText().toString();
        // The password is trimmed before the checks, so "  abc  " counts as 3 characters and is
        // rejected. The email is passed on untrimmed and is not checked here.
        String pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showShortToast("密码不能为空");
            return;
        }

        if (pwd.length() < 6) {
            showShortToast("密码不能少于6位");
            return;
        }

        sendEmailSignUp(email, pwd);
    }

    private void sendEmailSignUp(final String email, final String pwd) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss148) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        // Only the email goes into the request. The password reaches the success listener but is
        // not sent.
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.pp44), email);
        PostRequest request = new PostRequest(url, params, new SignUpSuccessListener(this, email, pwd), new SignUpErrorListener(this));
        // Tagging the request with TAG lets onDestroy cancel it if the screen closes first.
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(TAG);
    }
}
