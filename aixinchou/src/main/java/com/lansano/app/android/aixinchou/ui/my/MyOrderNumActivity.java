/*
 * Lets the seller record a shipment for one order by entering a tracking number and choosing a
 * courier, then posting both to the server. The order id comes from the launching intent, or from
 * saved state after recreation. The first tap on the courier text fetches the courier list, then
 * opens MyExpressDialogFragment with it. setExpress stores the chosen courier and shows the extra
 * name field only for id "0". Confirming validates the form, calls sendDelivery, and on success
 * returns RESULT_SHIPPED to the caller that used start.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Express;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.AxcFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class MyOrderNumActivity extends BaseActivity {

    /**
     * Request code passed by start, so the calling activity can match this screen's result in its
     * result callback.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Result code set only after the server reports mErrorCode 0 for the shipment.
     */
    public static final int RESULT_SHIPPED = 2;

    private String orderId;
    /**
     * Stays null until setExpress receives a courier, so the confirm check rejects the form until
     * a courier is picked.
     */
    private String shippingId;
    private String shippingName;

    /**
     * Null while no fetch has succeeded; once filled, it is passed as is to every later dialog.
     */
    private ArrayList<Express.Data> expressList;

    /**
     * The context is cast to Activity for startActivityForResult, so passing any other Context
     * type throws ClassCastException.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, MyOrderNumActivity.class);
        starter.putExtra("id", id);
        ((Activity) context).startActivityForResult(starter, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_number;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Saved state wins over the intent, so the order id written in onSaveInstanceState
        // survives recreation.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("id");
        } else {
            orderId = getIntent().getStringExtra("id");
        }
    }

    @OnClick({R.id.my_order_num_btn_determine, R.id.my_order_num_tv_express})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_order_num_tv_express:
                // A null list means it has never been fetched successfully. The list is created
                // before the request and reset to null if the request fails, so a later tap
                // fetches again; otherwise it opens the dialog with whatever the list holds.
                if (expressList == null) {
                    expressList = new ArrayList<>();
                    loadExpressList();
                } else {
                    showExpressDialog();
                }
                break;
            case R.id.my_order_num_btn_determine:
                // Checks run in order and stop at the first failure. For example, number "123"
                // with courier "0" and an empty other field gets only the courier-name toast.
                if (TextUtils.isEmpty(mEdtNum.getText())) {
                    AxcApplication.showToast("请输入单号");
                } else if (TextUtils.isEmpty(shippingId)) {
                    AxcApplication.showToast("请选择快递公司");
                } else if (TextUtils.equals(shippingId, "0") && TextUtils.isEmpty(mEdtOther.getText())) {
                    AxcApplication.showToast("请输入快递公司");
                } else {
                    submitShipping();
                }
                break;
        }
    }

    private void showExpressDialog() {
        // The dialog receives the list reference held in expressList and is tagged with this
        // class's simple name.
        MyExpressDialogFragment.newInstance(expressList).show(getFragmentManager(), MyOrderNumActivity.class.getSimpleName());
    }

    /**
     * On success the results are appended to expressList and the dialog opens. On any error
     * the list is reset to null so that the next tap fetches again.
     */
    private void loadExpressList() {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        mDataLayer.getApi().getDeliveryList(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(express -> {
                    // mErrorCode 0 marks success; any other code is treated as a server-side
                    // refusal.
                    if (express.mErrorCode == 0) {
                        expressList.addAll(express.data);
                        showExpressDialog();
                    } else {
                        expressList = null;
                        AppUtils.showServerError(express);
                    }
                }, e -> {
                    expressList = null;
                    ErrorHandler.handleError(e, mApp);
                });
    }

    private void submitShipping() {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("id", orderId);
        params.put("shipping_id", shippingId);
        // shipping id "0" stands for a courier that is typed in by hand
        if (TextUtils.equals(shippingId, "0"))
            params.put("shipping_name", mEdtOther.getText().toString().trim());
        else
            params.put("shipping_name", shippingName);
        // The typed courier name and the tracking number are both trimmed, but the empty checks in
        // onClick run on the untrimmed text.
        params.put("invoice_no", mEdtNum.getText().toString().trim());
        mDataLayer.getApi().sendDelivery(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(model -> {
                    if (model.mErrorCode == 0) {
                        AxcApplication.showToast("已发货");
                        // setResult must come before finish, so that the caller receives
                        // RESULT_SHIPPED rather than the default cancel result.
                        setResult(RESULT_SHIPPED);
                        finish();
                    } else {
                        // A server error leaves the activity open, so the user can correct the
                        // input and confirm again.
                        AppUtils.showServerError(model);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    @BindView(R.id.my_order_num_edt)
    EditText mEdtNum;
    @BindView(R.id.my_order_num_tv_express)
    TextView mTvExpress;
    @BindView(R.id.my_order_num_edt_other)
    EditText mEdtOther;
    @BindView(R.id.axc_fl_progress)
    AxcFrameLayout mFlProgress;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreated, which reads the same "id" key back.
        outState.putString("id", orderId);
    }

    /**
     * Null input is ignored and leaves the previous choice in place; courier id "0" reveals
     * mEdtOther, and any other id hides it.
     */
    public void setExpress(Express.Data data) {
        if (data != null) {
            shippingId = data.shipping_id;
            shippingName = data.shipping_name;
            mTvExpress.setText(shippingName);
            if (TextUtils.equals(shippingId, "0"))
                mEdtOther.setVisibility(View.VISIBLE);
            else
                mEdtOther.setVisibility(View.GONE);
        }
    }
}
