/*
 * Screen for editing the user's nickname. init loads the "name" extra, shows its weighted length
 * from countChars in the counter and registers a text watcher. Save rejects a blank trimmed name
 * with a toast and otherwise posts the name to the server. Requests share one class-wide tag,
 * which onDestroy passes to cancelAll.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * 修改昵称界面
 */
public class UpdateNameActivity extends GestureActivity {
    // 请求标签
    private static final String requestTag = LogUtils.makeLogTag(UpdateNameActivity.class);
    @Bind(R.id.my_update_name_edt)
    EditText edtName;
    @Bind(R.id.my_update_name_tv_count)
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_update_name);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        String name = getIntent().getStringExtra("name");
        edtName.setText(name);
        // The cursor is placed after the last character, so typing continues the preset name.
        edtName.setSelection(name.length());


        // countChars returns a long; the cast fits because the result is never larger than the
        // string length.
        int nameCount = (int) countChars(name);
        tvCount.setText(getString(R.string.ISTR277, nameCount));

        edtName.addTextChangedListener(nameWatcher);
    }

    /**
     * This is a field initializer, so the watcher exists from construction, before onCreate calls
     * init and registers it.
     */
    TextWatcher nameWatcher = new NameTextWatcher(UpdateNameActivity.this);

    @OnClick(R.id.my_update_name_iv_clean)
    public void onCleanClick(View v) {
        edtName.setText("");
    }

    @OnClick(R.id.my_update_name_tv_save)
    public void onSaveClick(View v) {
        String name = edtName.getText().toString().trim();
        // Whitespace-only input trims to empty and is refused here, so submitName only ever
        // receives non-empty text.
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入昵称");
        } else {
            submitName(name);
        }
    }

    // 提交修改的昵称
    private void submitName(final String name) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss45) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // Uses the same endpoint and credential fields as the intro screen; only the pp44 key
        // carries the new name.
        params.put(getString(R.string.pp44), name);

        PostRequest request = new PostRequest(url, params, new NameUploadSuccessListener(this, name),
                new NameUploadErrorListener(this));
        mApplication.addToRequestQueue(request, requestTag);
    }

    /**
     * 统计字符串中的字符的个数，每两个英文字符记一个数，而一个中文按照一个单位计
     */
    private long countChars(CharSequence chars) {
        double count = 0;
        char ch;
        for (int i = 0; i < chars.length(); i++) {
            ch = chars.charAt(i);
            // Character codes 1 to 126 add half a unit each, and any other char adds a full unit.
            // So "ab中" sums to 0.5 + 0.5 + 1 = 2.
            if (ch > 0 && ch < 127) {
                count += 0.5;
            } else {
                count++;
            }
        }
        // Math.round rounds halves up, so "abc" sums to 1.5 and is reported as 2.
        return Math.round(count);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(requestTag);
    }
}
