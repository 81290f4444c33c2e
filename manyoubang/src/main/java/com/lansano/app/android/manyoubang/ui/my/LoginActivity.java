/*
 * Drives the sign-in screen: init wires four click targets, onLoginClick checks both fields and
 * opens a dialog, login posts the form with Volley, and on a success flag onLoggedIn stores the
 * user in the application and the local user table before opening the home screen. Every request
 * carries TAG so onDestroy can cancel any still pending.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.JsonArrayParamRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录：用户名（或手机号）和密码登录（ss57，与 MainActivity 的重新登录相同），成功后保存用户并进入主页；
 * 忘记密码时用手机号收验证码（VerifyAuthCodeActivity）或用邮箱找回，也可去注册。
 */
public class LoginActivity extends GestureActivity {
    /**
     * Tag put on each request this screen queues, so they can all be cancelled together.
     */
    private static final String TAG = LogUtils.makeLogTag(LoginActivity.class);

    EditText edtName;
    EditText edtPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_login);
        // Runs after setContentView because init looks up views inside my_login.
        init();
    }

    @Override
    protected void init() {
        edtName = (EditText) findViewById(R.id.login_edt_name);
        edtPwd = (EditText) findViewById(R.id.login_edt_pwd);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        findViewById(R.id.login_tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgetClick();
            }
        });
        findViewById(R.id.login_tv_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RetrievePwdUseEmailActivity.class));
            }
        });
        findViewById(R.id.login_tv_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            }
        });
    }

    /**
     * A code is texted to the phone typed as the name, and the code page opens with it.
     */
    void onForgetClick() {
        final String phone = edtName.getText().toString().trim();
        // An empty field stops here with a prompt, so no code request is sent without a phone
        // number.
        if (TextUtils.isEmpty(phone)) {
            showShortToast(getString(R.string.ISTR219));
            return;
        }
        // "2" is passed through to requestAuthCode unchanged; on success the code from the answer
        // goes to the next page as auth_code, with the phone as phone_number.
        SignUpActivity.requestAuthCode(this, phone, "2", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Answer answer = new Answer(response);
                if (!answer.success) {
                    showShortToast(answer.message);
                    return;
                }
                startActivity(new Intent(LoginActivity.this, VerifyAuthCodeActivity.class)
                        .putExtra("auth_code", answer.json.optString("code")).putExtra("phone_number", phone));
            }
        });
    }

    /**
     * Both fields are trimmed, so whitespace-only input counts as empty; the name is checked
     * first, so at most one prompt shows per tap.
     */
    void onLoginClick() {
        String name = edtName.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showShortToast("请输入密码");
            return;
        }
        // The dialog opened here is closed by both the success and the error callback of login.
        showDialog();
        login(name, pwd);
    }

    /**
     * Builds the endpoint from the base URL and several string resources, then sends the access
     * key, a fixed "3", the name, the password and the current longitude and latitude.
     */
    private void login(final String name, final String pwd) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss57) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp47), "3");
        params.put(getString(R.string.pp44), name);
        params.put(getString(R.string.pp45), pwd);
        params.put(getString(R.string.pp41), mApplication.getLongitude());
        params.put(getString(R.string.pp42), mApplication.getLatitude());
        JsonArrayParamRequest request = new JsonArrayParamRequest(url, params,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        closeDialog();
                        // Only the first element of the returned array is read; a missing element,
                        // or a success value other than the string "true", counts as failure.
                        JSONObject result = response.optJSONObject(0);
                        if (result != null && "true".equals(result.optString("success"))) {
                            onLoggedIn(result, name, pwd);
                        } else {
                            // With no result object a fixed message is shown; otherwise the
                            // server's message, which is empty if the key is absent.
                            showShortToast(result == null ? "登录失败" : result.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        closeDialog();
                        showShortToast("登录失败，请检查网络");
                    }
                });
        // Queued under TAG so onDestroy can cancel it.
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * The user is kept in the application and in the user table, then the home screen opens.
     */
    private void onLoggedIn(JSONObject user, String name, String pwd) {
        // The application fields are set first because the SQL update below reads userid, face and
        // sex back from mApplication.
        mApplication.setUserId(user.optString("userid"));
        mApplication.setUsername(name);
        mApplication.setPassword(pwd);
        mApplication.setFace(user.optString("face"));
        mApplication.setSex(user.optString("sex"));
        mApplication.setIsLogin("1");
        SQLiteDatabase db = new DatabaseHelper(this, ApiConfig.getUserDbPath(mApplication)).getWritableDatabase();
        // Only the row whose mid is '0' is changed and its email is cleared; province and city
        // come from the application's current values, and if no such row exists zero rows are
        // updated without error.
        db.execSQL("UPDATE user SET userid=?, username=?, pwd=?, face=?, email='', sex=?, province_name=?, city_name=?, islogin='1' WHERE mid='0'",
                new Object[]{mApplication.getUserId(), name, pwd, mApplication.getFace(), mApplication.getSex(),
                        mApplication.getProvince(), mApplication.getCity()});
        db.close();
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the login screen from the back stack, so pressing back on the home
        // screen does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged TAG, so their callbacks are not delivered to this
        // destroyed activity.
        mApplication.cancelAll(TAG);
    }
}
