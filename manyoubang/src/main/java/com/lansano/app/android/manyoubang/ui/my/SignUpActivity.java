/*
 * Phone sign-up entry: the phone field is sent off to get a texted code, and the phone and code
 * together open the details page, while two links lead to e-mail sign-up or to login. The fields
 * are read only when a button is pressed, so nothing about the form is held between clicks.
 * requestAuthCode is static so another screen can ask for a code with its own type and listener.
 * Its requests are always tagged with this class's TAG, whichever screen calls it, and onDestroy
 * cancels by that tag.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册入口：手机号和短信验证码注册（之后填写资料），或用邮箱注册，或已有账号时去登录。
 */
public class SignUpActivity extends GestureActivity {
    /**
     * Tag for log output and for the request queue; cancelAll in onDestroy uses it to drop this
     * screen's pending requests.
     */
    private static final String TAG = LogUtils.makeLogTag(SignUpActivity.class);

    EditText edtPhone;
    EditText edtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sign_up);
        init();
    }

    @Override
    protected void init() {
        edtPhone = (EditText) findViewById(R.id.sign_up_edt_phone);
        edtCode = (EditText) findViewById(R.id.sign_up_edt_code);
        findViewById(R.id.sign_up_btn_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a phone made only of spaces counts as empty and no request is
                // sent.
                String phone = edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast(getString(R.string.ISTR219));
                    return;
                }
                // The listener only shows the server's message, whatever it says; a network
                // failure is handled by the error listener inside requestAuthCode.
                requestAuthCode(SignUpActivity.this, phone, "1", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showShortToast(new Answer(response).message);
                    }
                });
            }
        });
        findViewById(R.id.sign_up_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhone.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                // Only emptiness after trimming is checked here; the format of the phone and the
                // code is left to the server.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    showShortToast("请输入手机号和验证码");
                    return;
                }
                // The code is not checked against the server on this screen; both values travel on
                // as extras under these exact keys for the details page.
                startActivity(new Intent(SignUpActivity.this, SettingsInfoActivity.class)
                        .putExtra("phone_number", phone).putExtra("authCode", code));
            }
        });
        findViewById(R.id.sign_up_tv_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignUpActivity.this, SignUpUseEmailActivity.class));
            }
        });
        findViewById(R.id.sign_up_tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                // Finished so that Back from the login page does not return to this sign-up form.
                finish();
            }
        });
    }

    /**
     * Asks the server to text a code to the phone (ss11); type "1" is for signing up, "2" for a
     * forgotten password. The answer carries the code.
     */
    static void requestAuthCode(final BaseActivity activity, String phone, String type, Response.Listener<String> listener) {
        // The address is the base URL followed by four resource strings in this order; reordering
        // them changes the endpoint.
        String url = ApiConfig.BASE_URL + activity.getString(R.string.murl) + activity.getString(R.string.ss11)
                + activity.getString(R.string.sevtag1) + activity.getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        // Parameter names come from string resources; the access key is read from the application
        // each call, together with the phone and the type the caller passed.
        params.put(activity.getString(R.string.ak), activity.mApplication.getAccessKey());
        params.put(activity.getString(R.string.pp2), phone);
        params.put(activity.getString(R.string.pp18), type);
        // Queued under TAG; the error listener uses the passed activity, so the toast appears on
        // whichever screen asked for the code.
        activity.mApplication.addToRequestQueue(new PostRequest<>(url, params, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.showShortToast("发送失败，请检查网络");
            }
        }), TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps replies from reaching listeners after this activity is gone.
        mApplication.cancelAll(TAG);
    }
}
