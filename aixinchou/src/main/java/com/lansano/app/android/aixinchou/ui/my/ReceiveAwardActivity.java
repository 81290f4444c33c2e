/*
 * Collects a WeChat ID (entered twice), a phone number and a five-character SMS code, then submits
 * them to claim a reward. The caller launches it through start for a result, and the amount and a
 * remark object arrive as extras; after recreation they are read back from the saved state
 * instead. Two click streams drive the screen: one checks the phone number, starts a 60-second
 * countdown on the code button and requests the code; the other validates all four fields and
 * calls the withdrawal API. On success a dialog opens, and its close button calls finishWithResult
 * so the caller receives RESULT_RECEIVED.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.model.ReceiveAward;
import com.lansano.app.android.aixinchou.model.ViewRewards;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.CountdownUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 收款写入信息页面
 */

public class ReceiveAwardActivity extends BaseActivity {
    /**
     * These keys serve both the launch intent and the saved-state bundle, so onCreated reads
     * either source under the same names.
     */
    private static final String EXTRA_MONEY = "money";
    public static final String EXTRA_REMARK = "remark";
    /**
     * RESULT_RECEIVED is the result code set by finishWithResult; REQUEST_RECEIVE is the request
     * code that start passes to startActivityForResult.
     */
    public static final int RESULT_RECEIVED = 2;
    public static final int REQUEST_RECEIVE = 1;

    @BindView(R.id.my_receive_award_edt_wx)
    EditText mEdtWechat;
    @BindView(R.id.my_receive_award_edt_verify_wx)
    EditText mEdtVerifyWechat;
    @BindView(R.id.my_receive_award_edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.my_receive_award_edt_code)
    EditText mEdtCode;
    @BindView(R.id.my_receive_award_tv_second)
    TextView mTvSecond;
    @BindView(R.id.my_receive_award_tv_tip)
    TextView mTvTip;
    @BindView(R.id.my_receive_award_rtv_receive)
    RoundTextView mRtvReceive;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    private int money;
    private ViewRewards.Data.WithdrawRemark withdrawRemark;

    /**
     * The context is cast to Activity so the screen can be started for a result, so it must be an
     * Activity or the cast throws ClassCastException.
     */
    public static void start(Context context, int money, ViewRewards.Data.WithdrawRemark remark) {
        Intent intent = new Intent(context, ReceiveAwardActivity.class);
        intent.putExtra(EXTRA_MONEY, money);
        intent.putExtra(EXTRA_REMARK, remark);
        ((Activity) context).startActivityForResult(intent, REQUEST_RECEIVE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_receive_award;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // A null bundle means a fresh launch, so values come from the intent, with money
        // defaulting to 0 when absent; otherwise the copies written in onSaveInstanceState are
        // used.
        if (savedInstanceState == null) {
            money = getIntent().getIntExtra(EXTRA_MONEY, 0);
            withdrawRemark = getIntent().getParcelableExtra(EXTRA_REMARK);
        } else {
            money = savedInstanceState.getInt(EXTRA_MONEY);
            withdrawRemark = savedInstanceState.getParcelable(EXTRA_REMARK);
        }

        mTvSecond.setText("获取验证码");
        // The stored WeChat ID and phone are prefilled only when the flag equals 1. The ID goes
        // into both ID fields so the match check passes without retyping, and the cursor moves to
        // the end of the first one.
        if (withdrawRemark.mWechatFlag == 1) {
            mEdtWechat.setText(withdrawRemark.mWechat);
            mEdtWechat.setSelection(withdrawRemark.mWechat.length());
            mEdtVerifyWechat.setText(withdrawRemark.mWechat);
            mEdtPhone.setText(withdrawRemark.mMobile);
        }
        // The tip shows mContent with the spans built from mKey, coloured green.
        AppUtils.setSpanText(mTvTip, withdrawRemark.mContent, AppUtils.createSpans(withdrawRemark.mKey, ContextCompat
                .getColor(mApp, R.color.green)));

        // 获取验证码
        RxView.clicks(mTvSecond).filter(o -> {
            // Invalid numbers are dropped here, before throttleFirst, so a bad tap only shows a
            // toast and does not start the 60-second window.
            if (!AppUtils.isPhoneNumber(mEdtPhone.getText())) {
                AxcApplication.showToast("请输入正确的手机号");
                return false;
            }
            return true;
        }).throttleFirst(60, TimeUnit.SECONDS).subscribe(o -> {
            // throttleFirst ignores further valid taps for 60 seconds, the same length as the
            // countdown, so a second request cannot start mid-countdown. doOnSubscribe clears the
            // old code and sends the request as the countdown begins. Each tick shows the seconds
            // left, completion switches the label to the resend text, and binding to DESTROY stops
            // the countdown with the activity.
            CountdownUtils.countdown(60).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(subscription -> {
                mEdtCode.setText("");
                requestSmsCode();
            }).subscribe(integer -> {
                mTvSecond.setText(getString(R.string.second, integer));
            }, error -> {
            }, () -> {
                mTvSecond.setText(getString(R.string.resend));
            });
        });

        // 领取提交
        RxView.clicks(mRtvReceive).filter(o -> {
            // The checks run in order and stop at the first failure, each with its own toast: ID
            // present, both IDs equal, phone valid, code exactly five characters.
            if (TextUtils.isEmpty(mEdtWechat.getText())) {
                AxcApplication.showToast("微信号不能为空");
                return false;
            }
            if (!TextUtils.equals(mEdtWechat.getText(), mEdtVerifyWechat.getText())) {
                AxcApplication.showToast("请检查两次输入是否一致");
                return false;
            }
            if (!AppUtils.isPhoneNumber(mEdtPhone.getText())) {
                AxcApplication.showToast("请输入正确的手机号");
                return false;
            }
            // Only the length is checked: "1234" fails, while any five characters, digits or not,
            // pass.
            boolean bCode = !TextUtils.isEmpty(mEdtCode.getText()) && mEdtCode.getText().length() == 5;
            if (!bCode) {
                AxcApplication.showToast("请输入正确的验证码");
                return false;
            }
            return true;
        }).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // throttleFirst above lets through at most one valid tap every 2 seconds, so a double
            // tap does not submit twice.
            submitReceive();
        });
    }

    /**
     * Adds the phone number to the auth parameters from fillAuthParams, and retryWhen receives the
     * same map. The loading overlay appears on subscribe and is hidden in doFinally, on success
     * and on error alike.
     */
    private void requestSmsCode() {
        Map<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);

        map.put("mobile", mEdtPhone.getText().toString());
        mDataLayer.getApi().sendCode(map).retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)) //防止Activity销毁后，继续做UI操作
                .subscribeOn(Schedulers.io())//在后台线程发送网络请求
                .observeOn(AndroidSchedulers.mainThread()) //在主线程接收响应，便于做UI操作
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<BaseModel>) model -> {
                    // A nonzero mErrorCode is a server-side rejection and is reported. Zero needs
                    // no action here, because the countdown is already running.
                    if (model.mErrorCode != 0) {
                        AppUtils.showServerError(model);
                    }
                }, (Consumer<Throwable>) error -> {
                    ErrorHandler.handleError(error, mApp);
                });
    }

    /**
     * Sends both ID entries, the phone and the code. On success ReceiveSuccessDialogFragment opens
     * with the returned remark, and this activity stays open until that dialog's close button
     * calls finishWithResult.
     */
    private void submitReceive() {
        Map<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);

        map.put("wechat", mEdtWechat.getText().toString());
        map.put("wechat2", mEdtVerifyWechat.getText().toString());
        map.put("mobile", mEdtPhone.getText().toString());
        map.put("code", mEdtCode.getText().toString());
        mDataLayer.getApi().withdrawInviteReward(map).retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)) //防止Activity销毁后，继续做UI操作
                .subscribeOn(Schedulers.io())//在后台线程发送网络请求
                .observeOn(AndroidSchedulers.mainThread()) //在主线程接收响应，便于做UI操作
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<ReceiveAward>) model -> {
                    if (model.mErrorCode == 0) {
                        ReceiveSuccessDialogFragment.newInstance(model.withdraw_remark)
                                .show(getFragmentManager(), ReceiveAwardActivity.class.getSimpleName());
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, (Consumer<Throwable>) error -> {
                    ErrorHandler.handleError(error, mApp);
                });
    }

    /**
     * Writes both values under the extra keys, so onCreated can read them back after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_MONEY, money);
        outState.putParcelable(EXTRA_REMARK, withdrawRemark);
    }

    /**
     * Called from the success dialog. It sets RESULT_RECEIVED without a data intent, then closes
     * the screen.
     */
    public void finishWithResult() {
        setResult(RESULT_RECEIVED);
        finish();
    }
}
