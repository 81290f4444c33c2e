/*
 * Lets the user change the login password, or set a first one when the launch extra says there is
 * none. onCreated reads that flag once, hiding the old-password row and switching the title when
 * no password exists. Every edit in any of the three fields decides again whether the confirm
 * button may be pressed. A press checks length and match locally, then sends the form with the
 * auth parameters while a progress overlay shows, and closes the screen when the server reports
 * success.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 修改/设置登录密码
 */
public class UpdatePwdActivity extends BaseActivity {

    /**
     * Key of the boolean launch extra; when it is missing, onCreated reads false and the screen
     * runs in set-password mode.
     */
    public static final String KEY_HAS_PWD = "hasPwd";

    @BindView(R.id.update_pwd_tv_title)
    TextView mTvTitle;
    @BindView(R.id.update_pwd_ll_old)
    LinearLayout mLlOld;
    @BindView(R.id.update_pwd_edt_old)
    EditText mEdtOld;
    @BindView(R.id.update_pwd_edt_new)
    EditText mEdtNew;
    @BindView(R.id.update_pwd_edt_confirm)
    EditText mEdtConfirm;
    @BindView(R.id.update_pwd_rtv_confirm)
    RoundTextView mRtvConfirm;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    private RoundViewDelegate confirmDelegate;
    /**
     * Decides whether the old-password field is required and which success message is shown.
     */
    private boolean hasPwd;

    public static void launch(Context context, boolean hasPwd) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        intent.putExtra(UpdatePwdActivity.KEY_HAS_PWD, hasPwd);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_update_pwd;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        hasPwd = getIntent().getBooleanExtra(KEY_HAS_PWD, false);
        if (hasPwd) {
            mTvTitle.setText(getString(R.string.update_pwd));
        } else {
            // Only the row is hidden; its empty EditText is still read on submit, so prev_password
            // goes out as an empty string.
            mLlOld.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.settings_pwd));
        }
        // The delegate must be cached before setConfirmEnabled runs, because that method paints
        // through it.
        confirmDelegate = mRtvConfirm.getDelegate();
        setConfirmEnabled(false);
    }

    @OnTextChanged({R.id.update_pwd_edt_old, R.id.update_pwd_edt_new, R.id.update_pwd_edt_confirm})
    public void afterTextChanged() {
        // The old field counts only when a password exists. Fields are tested untrimmed here, so "
        // " enables the button but is rejected on click after trimming. The isClickable checks
        // repaint only when the state actually flips.
        if ((hasPwd && TextUtils.isEmpty(mEdtOld.getText()))
                || TextUtils.isEmpty(mEdtNew.getText())
                || TextUtils.isEmpty(mEdtConfirm.getText())) {
            if (mRtvConfirm.isClickable()) {
                setConfirmEnabled(false);
            }
        } else {
            if (!mRtvConfirm.isClickable()) {
                setConfirmEnabled(true);
            }
        }
    }

    /**
     * 动态设置确定按钮可用状态
     *
     * @param enabled true-可用，false-不可用
     */
    private void setConfirmEnabled(boolean enabled) {
        // The clickable flag doubles as the enabled state that afterTextChanged reads back.
        mRtvConfirm.setClickable(enabled);
        int colorNormal, colorPressed;
        if (enabled) {
            colorNormal = ContextCompat.getColor(mApp, R.color.green);
            colorPressed = ContextCompat.getColor(mApp, R.color.green_pressed);
        } else {
            colorNormal = ContextCompat.getColor(mApp, R.color.gray);
            // Pressed color equals normal, so a disabled button gives no touch feedback.
            colorPressed = colorNormal;
        }
        confirmDelegate.setBackgroundColor(colorNormal);
        confirmDelegate.setBackgroundPressColor(colorPressed);
    }

    @OnClick(R.id.update_pwd_rtv_confirm)
    public void onClick(View view) {
        String oldPwd = mEdtOld.getText().toString().trim();
        String newPwd = mEdtNew.getText().toString().trim();
        // Length is measured after trim, so " abc12 " becomes "abc12", length 5, and is rejected.
        if (newPwd.length() < 6) {
            AxcApplication.showToast("密码不能小于6个字符");
        } else if (!TextUtils.equals(newPwd, mEdtConfirm.getText().toString().trim())) {
            AxcApplication.showToast("两次密码不一致");
        } else {
            submitPassword(oldPwd, newPwd);
        }
    }

    /**
     * 提交修改密码
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    private void submitPassword(String oldPwd, String newPwd) {
        Map<String, String> map = new ArrayMap<>();
        // The auth parameters go into the same map later handed to retryWithAuth.
        AppUtils.fillAuthParams(map, mApp);
        map.put("prev_password", oldPwd);
        map.put("password", newPwd);
        // The request runs on the io scheduler and its result arrives on the main thread. It is
        // disposed when the screen is destroyed. The overlay is shown on subscribe and hidden in
        // doFinally, so it clears on success and on error alike.
        mDataLayer.getApi().resetPassword(map).retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<BaseModel>) model -> {
                    // An error code of 0 is success; any other code shows the server's error and
                    // the screen stays open for another try.
                    if (model.mErrorCode == 0) {
                        if (hasPwd) {
                            AxcApplication.showToast("修改成功");
                        } else {
                            AxcApplication.showToast("设置成功");
                        }
                        finish();
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, (Consumer<Throwable>) error -> ErrorHandler.handleError(error, mApp));
    }
}
