/*
 * Shows one order's details, fetched from the server by the order id given at launch, and lets a
 * seller start shipping it. onCreated restores the id and seller flag, then loadDetail fills the
 * views on the main thread. The send button is shown only for sellers whose order status is "未发货",
 * and it opens MyOrderNumActivity. When that screen reports RESULT_SHIPPED, onActivityResult
 * passes the same result to the caller and closes this screen.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.model.OrderDetail;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * My order details
 */
public class MyOrderDetailActivity extends BaseActivity {
    @BindView(R.id.my_order_detail_iv)
    ImageView mImageView;
    @BindView(R.id.my_order_detail_tv_name)
    TextView mTvName;
    @BindView(R.id.my_order_detail_iv_date)
    TextView mIvDate;
    @BindView(R.id.my_order_detail_tv_support_amount)
    TextView mTvSupportAmount;
    @BindView(R.id.my_order_detail_tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.my_order_detail_rtv_send)
    RoundTextView mRtvSend;
    @BindView(R.id.my_order_detail_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.my_order_detail_tv_location)
    TextView mTvLocation;
    @BindView(R.id.my_order_detail_tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.my_order_detail_tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.my_order_detail_tv_transaction_time)
    TextView mTvTransactionTime;
    @BindView(R.id.my_order_detail_tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.my_order_detail_tv_product_returns)
    TextView mTvProductReturns;

    // is seller
    private static final String SELLER_KEY = "is_seller";

    // the order id
    private String orderId;

    // is seller ?
    private boolean isSeller;

    /**
     * The context is cast to Activity so it can start for a result, so it has to be an Activity;
     * request code 1 is the one MyOrderActivity forwards to its unfilled tab.
     */
    public static void start(Context context, String id, boolean isSeller) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(SELLER_KEY, isSeller);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_detail;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated screen reloads the same order; a
        // missing seller extra means false.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("id");
            isSeller = savedInstanceState.getBoolean(SELLER_KEY);
        } else {
            orderId = getIntent().getStringExtra("id");
            isSeller = getIntent().getBooleanExtra(SELLER_KEY, false);
        }

        // Loads on every creation, including after recreation, because the fetched fields are not
        // saved.
        loadDetail();
    }

    /**
     * Sends the auth parameters with the order id; retries go through AppUtils.retryWithAuth, and
     * the subscription is disposed at DESTROY.
     */
    private void loadDetail() {
        Map<String, String> param = new ArrayMap<>();
        AppUtils.fillAuthParams(param, mApp);
        param.put("id", orderId);

        mDataLayer.getApi().getOrderDetail(param)
                .retryWhen(AppUtils.retryWithAuth(this, param))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Zero means success; any other code is reported and the views keep their
                    // layout content.
                    if (data.mErrorCode == 0) {
                        AppUtils.loadImage(mApp, data.data.face, mImageView);
                        mTvName.setText(data.data.username);
                        mIvDate.setText(data.data.addtime);
                        mTvSupportAmount.setText(getString(R.string.yuan_one, data.data.pay_money));
                        mTvOrderStatus.setText(data.data.order_status);
                        // getStatusColor turns the status text into a hex string that
                        // Color.parseColor accepts: e.g. "已收货" gives #3d9c52.
                        mTvOrderStatus.setTextColor(Color.parseColor(getStatusColor(data.data.order_status)));
                        // This branch only makes the button visible; no code here hides it again.
                        if (isSeller && TextUtils.equals("未发货", data.data.order_status)) {
                            mRtvSend.setVisibility(View.VISIBLE);
                        }
                        // Receiver name and mobile share one line through the two_value_with_space
                        // format.
                        mTvPhone.setText(getString(R.string.two_value_with_space, data.data.delivery_name, data.data.delivery_mobile));
                        mTvLocation.setText(data.data.delivery_address);
                        mTvOrderNumber.setText(data.data.order_sn);
                        mTvPayWay.setText(data.data.pay_method);
                        mTvTransactionTime.setText(data.data.paytime);
                        mTvOrderCount.setText(data.data.num);
                        mTvProductReturns.setText(data.data.desc);
                    } else {
                        AppUtils.showServerError(data);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    @OnClick(R.id.my_order_detail_rtv_send)
    public void onClick() {
        // Hands the order id to MyOrderNumActivity; its result comes back in onActivityResult.
        MyOrderNumActivity.start(this, orderId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", orderId);
        outState.putBoolean(SELLER_KEY, isSeller);
    }

    /**
     * status has to be non-null, because a switch on a null String throws NullPointerException.
     * Unfilled is red, refunding is amber and received is green; shipped, refunded and any unknown
     * status share gray #888888.
     */
    public String getStatusColor(String status) {
        String color;
        switch (status) {
            case "未发货":
                color = "#ff5959";
                break;
            case "已发货":
                color = "#888888";
                break;
            case "退款中":
                color = "#ffb100";
                break;
            case "已退款":
                color = "#888888";
                break;
            case "已收货":
                color = "#3d9c52";
                break;
            default:
                color = "#888888";
                break;
        }
        return color;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays RESULT_SHIPPED unchanged to the screen that started this one with request code 1,
        // then finishes; any other result leaves this screen open.
        if (requestCode == MyOrderNumActivity.REQUEST_CODE && resultCode == MyOrderNumActivity.RESULT_SHIPPED) {
            setResult(MyOrderNumActivity.RESULT_SHIPPED);
            finish();
        }
    }
}
