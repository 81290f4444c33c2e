/*
 * Runs the last sign-up screen. onCreate restores the disease id, from the saved state or else
 * from the launching intent, and init fills a grid by posting a "getuserlist" request for that id.
 * Tapping refresh increments page and asks another endpoint for that page; tapping next posts
 * "startmanyou". finishSignUp clears the stored sign-up values and the local face image, marks the
 * user logged in both in mApplication and in the user database, then opens HomeActivity. Every
 * request is queued under the class tag, which onDestroy cancels.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.GridAdapter;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册完成页：展示用户列表，可换一批
 */
public class SignUpCompleteActivity extends BaseActivity {

    /**
     * Every request this activity queues carries this tag, so onDestroy can cancel them all in one
     * call.
     */
    private final static String tag = LogUtils.makeLogTag(SignUpCompleteActivity.class);
    @Bind(R.id.sign_up_complete_sv)
    ScrollView mScrollView;
    @Bind(R.id.sign_up_complete_rg)
    GridView mGridView;
    GridAdapter adapter;
    @Bind(R.id.sign_up_complete_tv_hint)
    TextView tvHint;

    /**
     * Sent with the user-list and page requests, and kept across recreation under the "disease_id"
     * key.
     */
    private String diseaseId;
    /**
     * Starts at 1 and only grows; onRefreshClick raises it before each page request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sign_up_complete);
        ButterKnife.bind(this);

        // A recreated activity reads the id from the key written in onSaveInstanceState rather
        // than from the intent.
        if (savedInstanceState != null) {
            diseaseId = savedInstanceState.getString("disease_id");
        } else {
            Intent intent = getIntent();
            diseaseId = intent.getStringExtra("disease_id");
        }

        // init uses mGridView, so it must run after ButterKnife.bind has filled the fields.
        init();
    }

    @Override
    protected void init() {
        adapter = new GridAdapter(mApplication);
        mGridView.setAdapter(adapter);
        loadUserList();
    }

    /**
     * Shows the progress dialog, then posts action "getuserlist" with the values of getAccessKey,
     * getUserId and getPassword plus diseaseId, to the endpoint built from the base URL and four
     * string resources; the reply goes to the listener pair.
     */
    private void loadUserList() {
        showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "getuserlist");
        params.put(getString(R.string.pp6), diseaseId);
        PostRequest request = new PostRequest(url, params, new SignUpCompleteUserListListener(this),
                new SignUpCompleteUserListErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    /**
     * Unlike loadUserList it posts to its own endpoint, sends the page number instead of an action
     * name, leaves out the password value and shows no dialog, so callers show it first.
     */
    final void loadPage() {
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss160)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp52), String.valueOf(page));
        params.put(getString(R.string.pp6), diseaseId);
        PostRequest request = new PostRequest(url, params, new SignUpCompleteRefreshListener(this),
                new SignUpCompleteRefreshErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    @OnClick(R.id.sign_up_complete_tv_refresh)
    public void onRefreshClick(View view) {
        // Incrementing before the request means the first tap sends page 2, the next one page 3,
        // and so on.
        page++;
        showProgressDialog();
        loadPage();
    }

    @OnClick(R.id.sign_up_complete_tv_next)
    public void onNextClick(View view) {
        startManyou();
    }

    /**
     * Same endpoint as loadUserList, but with action "startmanyou" and no diseaseId.
     */
    private void startManyou() {
        showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "startmanyou");

        PostRequest request = new PostRequest(url, params, new SignUpCompleteStartListener(this),
                new SignUpCompleteStartErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    /**
     * Posts to its own endpoint with userName, the user id, the password value and a fixed "0";
     * unlike loadUserList it shows no progress dialog.
     */
    final void submitUserInfo(String userName) {
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss83)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), userName);
        params.put(getString(R.string.pp77), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp80), "0");

        PostRequest request = new PostRequest(url, params, new SignUpCompleteSubmitListener(this),
                new SignUpCompleteSubmitErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    /**
     * Removes four stored sign-up values, including the "disease_id" key that
     * SignUpSelectDiseaseActivity compares taps against, before switching the login state.
     */
    final void finishSignUp() {
        PrefsUtils.remove(mApplication, "set_user_name");
        PrefsUtils.remove(mApplication, "set_user_sex");
        PrefsUtils.remove(mApplication, "set_user_age");
        PrefsUtils.remove(mApplication, "disease_id");
        // 删除本地头像文件
        FileUtils.deleteFile(Environment.getExternalStorageDirectory() + "/myb_user_face.jpg");
        // The login state is written in two places: in mApplication here and in the user database
        // below.
        mApplication.setIsLogin("1");// 更新登录状态
        DatabaseHelper dbHelper = new DatabaseHelper(SignUpCompleteActivity.this,
                ApiConfig.getUserDbPath(mApplication));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only the user row whose mid is '0' is updated, and the database is closed right after
        // this single statement.
        db.execSQL("UPDATE user SET  islogin='1' WHERE mid='0'");
        db.close();
        // HomeActivity is started without finishing this activity.
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads, so diseaseId survives recreation.
        outState.putString("disease_id", diseaseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still queued under this screen's tag.
        mApplication.cancelAll(tag);
    }

}
