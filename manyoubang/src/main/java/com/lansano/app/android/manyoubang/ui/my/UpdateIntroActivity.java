/*
 * Screen for editing the user's personal intro. init preloads the text passed in the "intro" extra
 * and starts watching edits. The clean icon empties the box, and the save button posts the trimmed
 * text to the server. Every request is queued under one class-wide tag, and onDestroy passes that
 * same tag to cancelAll.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 修改个人简介界面
 */
public class UpdateIntroActivity extends GestureActivity {
    // 请求标签
    private static final String requestTag = LogUtils.makeLogTag(UpdateIntroActivity.class);
    @Bind(R.id.my_update_intro_edt)
    EditText edtIntro;
    @Bind(R.id.my_update_intro_tv_count)
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_update_intro);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        String info = getIntent().getStringExtra("intro");
        edtIntro.setText(info);
        // The count and cursor are set only for non-empty text. For "hello" the counter shows 5
        // and the cursor sits after the last letter; empty or absent text leaves the counter as
        // the layout defines it.
        if (!TextUtils.isEmpty(info)) {
            int size = info.length();
            tvCount.setText(String.valueOf(size));
            edtIntro.setSelection(size);
        }
        // The watcher is added after the initial setText, so loading the preset text does not
        // reach it.
        IntroTextWatcher watcher = new IntroTextWatcher(this);
        edtIntro.addTextChangedListener(watcher);
    }

    @OnClick(R.id.my_update_intro_iv_clean)
    public void onCleanClick(View v) {
        edtIntro.setText("");
    }

    @OnClick(R.id.my_update_intro_tv_save)
    public void onSaveClick(View v) {
        submitIntro();
    }

    // 提交修改的个人简介
    private void submitIntro() {
        final String info = edtIntro.getText().toString().trim();
        // The endpoint is joined from four string resources appended to ApiConfig.BASE_URL.
        // UpdateNameActivity builds the same address and differs only in the key that carries the
        // text.
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss45) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp38), info);

        PostRequest request = new PostRequest(url, params, new IntroUploadSuccessListener(this, info),
                new IntroUploadErrorListener(this));
        mApplication.addToRequestQueue(request, requestTag);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(requestTag);
    }
}
