/*
 * Sends a password recovery request for the email address the user types. init attaches an
 * EmailTextWatcher to the box. The button shows a dialog and posts the access key and the email
 * text, and RetrievePwdEmailResponseListener or RetrievePwdEmailErrorListener handles the reply.
 * Requests still pending under requestTag are cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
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

import java.util.LinkedHashMap;
import java.util.Map;

public class RetrievePwdUseEmailActivity extends GestureActivity {

    private static final String requestTag = LogUtils.makeLogTag(RetrievePwdUseEmailActivity.class);

    @Bind(R.id.login_edt_email)
    EditText edtEmail;
    @Bind(R.id.login_email_btn)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_retrieve_pwd_use_email);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        EmailTextWatcher textWatcher = new EmailTextWatcher(this);
        edtEmail.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.login_email_btn)
    public void onLoginClick(View v){
        // The dialog is shown before the request is queued, and no code in this class hides it.
        showDialog();

        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss145) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        // A LinkedHashMap keeps the access key ahead of the email when the map is iterated.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        // The text is sent as typed, with no trim or empty check in this method.
        params.put(getString(R.string.pp46), edtEmail.getText().toString());

        PostRequest request = new PostRequest(url, params, new RetrievePwdEmailResponseListener(this), new RetrievePwdEmailErrorListener(this));
        mApplication.addToRequestQueue(request, requestTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) requestTag);
    }
}
