/*
 * Password-change screen: a confirm tap reads the three fields, requires the new password to match
 * its confirmation and to be at least six characters long, then posts the old and new passwords
 * with the user id and access key. The reply goes to UpdatePwdResponseListener, which reads
 * newPassword and calls showConfirmDialog on success. That dialog closes itself after 800 ms
 * through UpdatePwdDialogDismissTask, which also finishes the screen. Requests carry TAG so
 * onDestroy can cancel them.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.Timer;

/**
 * 修改密码页面
 */
public class UpdatePwdActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(UpdatePwdActivity.class);
    @Bind(R.id.my_update_pwd_edt_old)
    EditText edtOld;
    @Bind(R.id.my_update_pwd_edt_new)
    EditText edtNew;
    @Bind(R.id.my_update_pwd_edt_confirm)
    EditText edtConfirm;
    private String oldPassword;
    /**
     * Package-visible because the response listener reads it once the reply arrives; it holds the
     * trimmed value from the latest confirm tap.
     */
    String newPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_update_pwd);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
    }

    @OnClick(R.id.my_update_pwd_tv_confirm)
    public void onConfirmClick(View v) {
        oldPassword = edtOld.getText().toString().trim();
        newPassword = edtNew.getText().toString().trim();
        String password = edtConfirm.getText().toString().trim();
        // The match is checked before the length, so a mismatch is reported even when both entries
        // are short; the length counts any characters after trim, so "12345 " becomes 5 characters
        // and is refused.
        if (newPassword.equals(password)) {
            if (newPassword.length() < 6) {
                showShortToast("密码不能小于六位数字");
            } else {
                updatePassword();
            }
        } else {
            showShortToast("两次密码不一致，请重新输入");
        }



    }


    /**
     * 修改密码
     */
    private void updatePassword() {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss79) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), mApplication.getAccessKey());
        map.put(getString(R.string.pp43), mApplication.getUserId());
        map.put(getString(R.string.pp75), oldPassword);
        map.put(getString(R.string.pp76), newPassword);
        PostRequest request = new PostRequest(url, map, new UpdatePwdResponseListener(this),
                new UpdatePwdErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    public void showConfirmDialog(String msg) {
        AlertDialog confirmDialog = new AlertDialog.Builder(this).create();
        confirmDialog.show();
        final Window window = confirmDialog.getWindow();
        window.setContentView(R.layout.common_dialog_confirm);
        ImageView ivIcon = (ImageView) window.findViewById(R.id.confirm_dialog_iv);
        ivIcon.setImageResource(R.drawable.ico_ok);
        TextView tvMessage = (TextView) window.findViewById(R.id.confirm_dialog_tv_hint);
        tvMessage.setText(msg);
        // Each dialog gets its own Timer, and the scheduled task cancels it after it runs, so the
        // timer thread does not linger.
        final Timer timer = new Timer();
        // 800 毫秒后关闭提示框
        timer.schedule(new UpdatePwdDialogDismissTask(this, confirmDialog, timer), 800L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued requests tagged with this screen, such as a password change still in
        // flight.
        mApplication.cancelAll((Object) TAG);
    }
}
