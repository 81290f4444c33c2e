/*
 * Lets the user enter an email and link it to the account. After the layout and views are bound,
 * init attaches a text watcher built with this activity. A confirm tap posts the user id, password
 * and typed email to the email endpoint. The request is queued under TAG, which onDestroy uses to
 * cancel it.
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

import java.util.HashMap;
import java.util.Map;

public class BindEmailActivity extends GestureActivity {

    private static final String TAG = LogUtils.makeLogTag(BindEmailActivity.class);
    @Bind(R.id.bind_email_edt_email)
    EditText edtEmail;
    @Bind(R.id.bind_email_btn_confirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bind_email);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // Must come after ButterKnife.bind in onCreate, since edtEmail is null until then.
        edtEmail.addTextChangedListener(new EmailTextWatcher(this));
    }

    @OnClick(R.id.bind_email_btn_confirm)
    public void onConfirmClick(View v) {
//        绑定邮箱
        requestBindEmail();
    }

    private void requestBindEmail() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss128)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getUserId());
        params.put(getString(R.string.pp43), mApplication.getPassword());
        // The text is sent as typed; this class neither trims it nor checks it for emptiness.
        params.put(getString(R.string.pp46), edtEmail.getText().toString());
        PostRequest request = new PostRequest(url, params, new BindEmailSuccessListener(this), new BindEmailErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued under TAG.
        mApplication.cancelAll(TAG);
    }
}
