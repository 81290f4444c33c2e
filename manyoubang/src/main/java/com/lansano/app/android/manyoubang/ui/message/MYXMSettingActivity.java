/*
 * Settings screen with two toggle buttons and a clean action, each backed by a POST request.
 * onCreate binds the views and then calls init, which asks the server for the current settings
 * before attaching click listeners to both toggles. updateSetting sends one changed value, and
 * onCleanClick sends the clean request. Every request joins the shared queue under logTag, the
 * same tag that onDestroy passes to cancelAll.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;

public class MYXMSettingActivity extends GestureActivity {
    private static final String logTag = LogUtils.makeLogTag(MYXMSettingActivity.class);
    @Bind(R.id.msg_myxm_setting_tb_close_remind) ToggleButton tbCloseRemind;
    @Bind(R.id.msg_myxm_setting_tb_top) ToggleButton tbTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_myxm_setting);
        // Binding must come before init, which sets listeners on tbCloseRemind and tbTop; before
        // binding, both fields would still be null.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        loadSettings();

        tbCloseRemind.setOnClickListener(new CloseRemindClickListener(this));

        tbTop.setOnClickListener(new StickyClickListener(this));
    }

    private void loadSettings() {
        // Every endpoint here is built from string resources, and only the middle piece differs:
        // ss107 for loading, ss106 for updating and ss108 for cleaning.
        String url = ApiConfig.HOST_URL + getString(R.string.murl) + getString(R.string.ss107)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<String, String>();
        // Each of the three requests starts from the same base parameters, the access key, user id
        // and password taken from mApplication.
        params.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        PostRequest request = new PostRequest(url, params, new LoadSettingsListener(this),
                new LoadSettingsErrorListener(this));

        mApplication.addToRequestQueue(request, logTag);
    }

    /**
     * sticky takes precedence over alertbell. With sticky "1" and alertbell "0", only the pp96
     * entry is sent. With both empty or null, the request carries only the credentials.
     */
    final void updateSetting(String sticky, String alertbell) {
        String url = ApiConfig.HOST_URL + getString(R.string.murl) + getString(R.string.ss106)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        // 每次只提交其中一个设置项
        if (!TextUtils.isEmpty(sticky)) {
            params.put(getString(R.string.pp96), sticky);
        } else if (!TextUtils.isEmpty(alertbell)) {
            params.put(getString(R.string.pp97), alertbell);
        }

        PostRequest request = new PostRequest(url, params, new UpdateSettingListener(this),
                new UpdateSettingErrorListener(this));

        mApplication.addToRequestQueue(request, logTag);
    }

    @OnClick(R.id.msg_myxm_setting_tv_clean)
    public void onCleanClick(View v) {
        String url = ApiConfig.HOST_URL + getString(R.string.murl) + getString(R.string.ss108)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        PostRequest request = new PostRequest(url, params, new CleanListener(this),
                new CleanErrorListener(this));

        mApplication.addToRequestQueue(request, logTag);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Passes the tag that every request in this class was queued with, so pending load, update
        // and clean requests are cancelled together when the screen is destroyed.
        mApplication.cancelAll(logTag);
    }
}
