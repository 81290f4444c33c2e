/*
 * Shows the one-to-one service page for a project. The project code comes from the saved state or
 * the launch intent. One network request loads the service info, and its result decides whether
 * the assigned contact's name and WeChat id are shown or a waiting message is. Two rows offer a
 * phone call (after a confirmation dialog) and an online consultation page. The code is written
 * back to the saved state so that a recreated activity can repeat the request.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.model.OneToOne;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.view.CommonDialog;

import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 1对1专享服务页
 */
public class OneToOneServiceActivity extends BaseActivity {

    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;
    @BindView(R.id.send_service_rl_info)
    RelativeLayout mRlInfo;
    @BindView(R.id.send_service_rtv)
    RoundTextView mRtv;
    @BindView(R.id.send_service_tv_hint)
    TextView mTvHint;
    @BindView(R.id.send_service_tv_name)
    TextView mTvName;
    @BindView(R.id.send_service_tv_wait)
    TextView mTvWait;
    @BindView(R.id.send_service_tv_wx_number)
    TextView mTvWxNumber;
    /**
     * The single value that identifies the project to the service request; it must survive
     * recreation, so onSaveInstanceState stores it.
     */
    private String projectCode;

    /**
     * Callers must use this method or pass the code under the "projectcode" extra, because
     * onCreated reads it from exactly that key.
     */
    public static void start(Context context, String projectCode) {
        Intent intent = new Intent(context, OneToOneServiceActivity.class);
        intent.putExtra("projectcode", projectCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_one_to_one_service;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // After recreation, the saved bundle takes precedence over the original intent. Both use
        // the key "projectcode".
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
        }

        loadProjectInfo();
    }

    private void loadProjectInfo() {
        // The parameters hold the authentication fields filled by AppUtils plus the project code.
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        // retryWhen gets the same params map, so a retry reuses them. The request is dropped at
        // DESTROY, so no callback touches views after the activity is gone. Work runs on the io
        // scheduler and results arrive on the main thread. The progress frame is shown on
        // subscribe and hidden in doFinally, on both success and error.
        mDataLayer.getApi().getCustomerService(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((OneToOne one) -> {
                    // An error code of 0 is treated as success. Any other value is passed to
                    // showServerError and leaves the views unchanged.
                    if (one.mErrorCode == 0) {
                        OneToOne.Data data = one.data;

                        // The title button is always shown on success, whichever branch follows.
                        mRtv.setText(data.title);
                        mRtv.setVisibility(View.VISIBLE);

                        // is_show equal to 1 reveals the contact block. Any other value shows
                        // data.message in the wait text instead.
                        if (data.is_show == 1) {
                            mRlInfo.setVisibility(View.VISIBLE);
                            mTvName.setText(getString(R.string.service_name, data.username));
                            // The id is captured in a local variable so the long-click handler
                            // copies exactly the value that was displayed.
                            String wechatid = data.wechatid;
                            mTvWxNumber.setText(wechatid);
                            mTvWxNumber.setOnLongClickListener((view) -> {
                                AppUtils.copyToClipboard(wechatid, mApp);
                                AxcApplication.showToast("微信号已复制");
                                // Returning false leaves the long press unconsumed, so other
                                // long-press handling on the view still runs.
                                return false;
                            });
                        } else {
                            mTvWait.setVisibility(View.VISIBLE);
                            mTvWait.setText(data.message);
                            // In the waiting case, the hint is aligned to both the left and right
                            // edges of the wait text, so it spans the same width.
                            RelativeLayout.LayoutParams layoutParams =
                                    (RelativeLayout.LayoutParams) mTvHint.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id
                                    .send_service_tv_wait);
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id
                                    .send_service_tv_wait);
                        }

                        // The hint is filled from data.remark in both branches.
                        mTvHint.setText(data.remark.mContent);
                    } else {
                        AppUtils.showServerError(one);
                    }
                }, (Throwable throwable) -> {
                    // Network or parsing failures go to ErrorHandler; the progress frame is still
                    // hidden by doFinally.
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    /**
     * Both rows share this handler and are told apart by view id.
     */
    @OnClick({R.id.send_service_ll_service, R.id.send_service_ll_consult})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_service_ll_service:
                showCallDialog();
                break;
            case R.id.send_service_ll_consult:
                // Consultation opens a hosted chat page inside the app's web view activity.
                AxcWebViewActivity.start(this, "https://static.meiqia" +
                        ".com/dist/standalone.html?eid=MEIQIA_ENTERPRISE_ID");
                break;
        }
    }

    /**
     * The number comes from a string resource and is shown for confirmation before anything is
     * launched.
     */
    private void showCallDialog() {
        String phone = getString(R.string.contact_phone);
        new CommonDialog.Builder(this)
                .setMessage("拨打电话：" + phone)
                .setPositiveListener((dialog, which) -> {
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; the
                    // user still has to place the call.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone)));
                    dialog.dismiss();
                })
                .setNegativeListener((dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreated reads from the saved bundle.
        outState.putString("projectcode", projectCode);
    }
}
