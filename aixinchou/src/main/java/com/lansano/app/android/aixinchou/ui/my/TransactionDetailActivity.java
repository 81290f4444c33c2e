/*
 * Shows one transaction fetched by its id: image, title, amount, time, payment way, project name
 * and status, donor name and message. The id arrives as an intent extra from start, is kept across
 * recreation through saved state, and drives the single loadDetail request made in onCreated. A
 * successful response also stores the project code and type, which the project button's onClick
 * uses to open the project detail screen.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.TransactionDetail;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.send.ProjectDetailActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import java.util.Locale;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TransactionDetailActivity extends BaseActivity {
    /**
     * The "id" extra key must match the key read in onCreated and written in onSaveInstanceState.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.transaction_detail_iv)
    ImageView mImageView;
    @BindView(R.id.transaction_detail_tv_title)
    TextView mTvTitle;
    @BindView(R.id.transaction_detail_tv_money_value)
    TextView mTvMoney;
    @BindView(R.id.transaction_detail_tv_time_value)
    TextView mTvTime;
    @BindView(R.id.transaction_detail_tv_way_value)
    TextView mTvWay;
    @BindView(R.id.transaction_detail_tv_result_value)
    TextView mTvResult;
    @BindView(R.id.transaction_detail_tv_project_name_value)
    TextView mTvProjectName;
    @BindView(R.id.transaction_detail_tv_project_status_value)
    TextView mTvStatus;
    @BindView(R.id.transaction_detail_tv_name_value)
    TextView mTvName;
    @BindView(R.id.transaction_detail_tv_message_value)
    TextView mTvMessage;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    private String transactionId;
    private String pro_type;
    private String project_id;

    @Override
    protected int getLayoutId() {
        return R.layout.my_transaction_detail;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // A recreated activity takes the id from the saved state that onSaveInstanceState filled
        // and ignores the intent.
        if (savedInstanceState == null) {
            transactionId = getIntent().getStringExtra("id");
        } else {
            transactionId = savedInstanceState.getString("id");
        }
        loadDetail();
    }

    private void loadDetail() {
        // Auth params go in first, then the transaction id under "id".
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("id", transactionId);
        // Bound to DESTROY so no callback updates views after the activity is gone; the progress
        // overlay shows on subscribe and doFinally hides it after success, error or disposal.
        mDataLayer.getApi().getTradeDetail(params).retryWhen(AppUtils.retryWithAuth(TransactionDetailActivity.this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(detail -> {
                    if (detail.mErrorCode == 0) {
                        final TransactionDetail.DataBean dataBean = detail.data;
                        // Both fields stay null until a load succeeds, and onClick passes them on
                        // as they are.
                        project_id = dataBean.projectcode;
                        pro_type = dataBean.pro_type;
                        mTvTitle.setText(dataBean.title);
                        AppUtils.loadImage(mApp, dataBean.face, mImageView);
                        // Example: money "50.00" becomes "50.00 元" with the "50.00" part coloured
                        // green at size 20 and the unit left plain.
                        AppUtils.setSizedHighlightText(mTvMoney, String.format(Locale.CHINA, "%s 元", dataBean.money),
                                dataBean.money, ContextCompat.getColor(mApp, R.color.green), 20);
                        mTvTime.setText(dataBean.addtime);
                        mTvWay.setText(dataBean.payType);
                        // The result label is fixed text, not a response field.
                        mTvResult.setText("已完成");
                        // The response title fills both the header title and the project name row.
                        mTvProjectName.setText(dataBean.title);
                        mTvStatus.setText(dataBean.statusStr);
                        mTvName.setText(dataBean.donated_username);
                        mTvMessage.setText(dataBean.donated_content);
                    } else {
                        // On a non-zero error code no view is updated and showServerError reports
                        // the response.
                        AppUtils.showServerError(detail);
                    }
                }, e -> {
                    ErrorHandler.handleError(e, mApp);
                });
    }

    @OnClick(R.id.transaction_detail_rtv)
    public void onClick() {
        ProjectDetailActivity.start(this, project_id, pro_type);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", transactionId);
    }
}
