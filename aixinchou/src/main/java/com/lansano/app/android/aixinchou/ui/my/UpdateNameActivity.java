/*
 * Screen for setting or changing the member's nickname, which returns the new name to the caller.
 * The current name arrives as an intent extra, or from saved state, and fills the field.
 * nameWatcher keeps the text within 16 counting units, where non-ASCII characters count double,
 * and updates the counter label on each change. Save trims the text, rejects empty input and posts
 * it with changeInfo. On success the name is stored and returned with RESULT_OK, and the screen
 * closes.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 修改昵称
 */

public class UpdateNameActivity extends BaseActivity {

    private static final String NAME_KEY = "name";

    @BindView(R.id.my_update_name_tv_title)
    TextView mTvTitle;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;
    @BindView(R.id.my_update_name_edt)
    EditText edtName;
    @BindView(R.id.my_update_name_tv_count)
    TextView tvCount;

    /**
     * Holds the starting name, then the trimmed text once save is tapped; this is the value
     * onSaveInstanceState keeps.
     */
    private String name;

    /**
     * 启动本页面
     *
     * @param context 当前上下文
     * @param name    当前昵称
     */
    public static void launch(Context context, String name) {
        // Request code 1 lets the caller tell this result apart; the cast below means the context
        // must be an Activity.
        Intent intent = new Intent(context, UpdateNameActivity.class);
        intent.putExtra(NAME_KEY, name);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_update_name;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            name = savedInstanceState.getString(NAME_KEY);
        } else {
            name = getIntent().getStringExtra(NAME_KEY);
        }

        // An empty name picks the setting title and leaves the field blank; otherwise the update
        // title is shown and the field is filled with the cursor at the end.
        if (TextUtils.isEmpty(name)) {
            mTvTitle.setText(getString(R.string.setting_name));
        } else {
            mTvTitle.setText(getString(R.string.update_name));
            edtName.setText(name);
            try {
                edtName.setSelection(name.length());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        // The counter starts from the name's display length given by AppUtils, or 0 when empty;
        // the watcher's own count takes over on the first edit.
        int maxLength = TextUtils.isEmpty(name) ? 0 : (int) AppUtils.getDisplayLength((CharSequence) name);
        tvCount.setText(getString(R.string.max_name, maxLength));
        // Added only after setText, so filling in the initial name does not run the trimming
        // logic.
        edtName.addTextChangedListener(nameWatcher);
    }

    @OnClick({R.id.my_update_name_tv_save, R.id.my_update_name_iv_clean})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_update_name_tv_save:
                // Trimming first means a name made only of spaces counts as empty and is rejected
                // with a toast.
                name = edtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    AxcApplication.showToast("请输入用户名");
                    break;
                }
                submit();
                break;

            case R.id.my_update_name_iv_clean:
                edtName.setText("");
                break;
        }
    }

    private void submit() {
        Map<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        // "from" selects which profile field changeInfo updates, and "content" carries the new
        // value.
        map.put("from", "username");
        map.put("content", name);
        mDataLayer.getApi().changeInfo(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<BaseModel>) model -> {
                    if (model.mErrorCode == 0) {
                        // On success the name goes to the application object, the "username"
                        // preference and the result intent under "name", where the caller reads
                        // it.
                        mApp.memberId = name;
                        PreferenceUtils.put(this, "username", name);
                        Intent intent = new Intent(this, MySettingsActivity.class);
                        intent.putExtra(NAME_KEY, name);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, (Consumer<Throwable>) error -> {
                    ErrorHandler.handleError(error, mApp);
                });
    }

    private TextWatcher nameWatcher = new TextWatcher() {
        // The limit is in counting units rather than characters: 16 ASCII characters, or 8
        // characters that count double.
        private int maxLength = 16;
        private int selStart;
        private int selEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selStart = edtName.getSelectionStart();
            selEnd = edtName.getSelectionEnd();
            // The listener is detached while it edits and resets the text, or setText would call
            // afterTextChanged again; it is reattached at the end.
            edtName.removeTextChangedListener(nameWatcher);
            if (!TextUtils.isEmpty(edtName.getText())) {
                // Removes the character before the cursor one at a time until the text fits or the
                // cursor reaches the start. For example, 8 CJK characters (16 units) plus one more
                // typed at the end drops that last one.
                while (selStart > 0 && countChars(s.toString()) > maxLength) {
                    // Deletes from the character before the cursor up to the selection end, so an
                    // active selection goes too; the cursor then moves back by one.
                    s.delete(selStart - 1, selEnd);
                    selStart--;
                    selEnd--;
                }
            }
            // The text is set back even when nothing was removed, and the cursor is restored to
            // where trimming left it.
            edtName.setText(s);
            edtName.setSelection(selStart);
            // The counter uses the trimmed text, so leading and trailing spaces are not shown in
            // it, although the loop above still counts them against the limit.
            int length = countChars(edtName.getText().toString().trim());
            tvCount.setText(getString(R.string.max_name, length));
            edtName.addTextChangedListener(nameWatcher);
        }

        /**
         * 计算输入内容字符长度，汉字两个字符
         *
         * @param text 要计算的文本
         * @return 字符长度
         */
        private int countChars(String text) {
            int count = 0;
            for (char c : text.toCharArray()) {
                // Any char at 0x0080 or above, a range that includes both listed ranges, counts 2
                // and ASCII counts 1. For example, "ab中" counts 1+1+2 = 4. Counting is per UTF-16
                // unit, so a surrogate pair counts 4.
                if ((c >= 0x2e80 && c <= 0xfe4f)
                        || (c >= 0xa13f && c <= 0xaa40) || c >= 0x0080) { //判断是否为中文汉字、全角符号
                    count += 2;
                } else {
                    count++;
                }
            }
            return count;
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the name field is kept here; the EditText restores its own typed text.
        outState.putString(NAME_KEY, name);
    }
}
