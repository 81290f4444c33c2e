/*
 * Shows the user's balance and a list of projects, and lets the user pick projects to withdraw
 * from. loadBalance fetches the withdraw index, creates the adapter and header on first success,
 * then fills the header and list and enables selection and the withdraw button from the server
 * flags. Child clicks toggle a project's id in the adapter's selection set and keep mTotalWithdraw
 * in step, blocking projects that still need verification. The withdraw button checks for a
 * selection and a bank card, then opens WithdrawActivity and closes this screen with result 4 when
 * the withdraw event arrives.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BalanceInfo;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthIndexActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthStatusActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

public class BalanceActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_balance_tv_withdraw)
    TextView mTvWithdraw;

    private BalanceAdapter mAdapter;
    /**
     * Sum of mMoneyWithdraw over the selected projects, changed on each toggle through
     * BigDecimal.valueOf. For example, selecting 10.1 then 20.2 gives exactly 30.3, where plain
     * double addition gives 30.299999999999997.
     */
    private double mTotalWithdraw;
    /**
     * Inflated once together with the adapter; showBalanceHeader reads child views from it, so it
     * must exist before that call.
     */
    private View mHeaderView;
    /**
     * True when the last successful load reported mHasBank == 0; onClick checks it before starting
     * a withdrawal.
     */
    private boolean mNoBankCard;

    public static void start(Context context) {
        Intent intent = new Intent(context, BalanceActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_balance;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // mAdapter stays null until the first successful response, which is why onClick guards
        // against null.
        loadBalance();

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BalanceInfo.Data.Project item = (BalanceInfo.Data.Project) adapter.getItem(position);
                // The null check skips positions that return no item.
                if (item != null) {
                    IllProjectDetailActivity.start(BalanceActivity.this, item.mProjectCode);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BalanceInfo.Data.Project item = (BalanceInfo.Data.Project) adapter.getItem(position);
                if (item != null) {
                    // When mNeedCheck is 1 the row cannot be selected. The radio button is
                    // unchecked and the list redrawn so the row shows as unselected, then a dialog
                    // offers the matching verification screen.
                    if (item.mNeedCheck == 1) {
                        ((RadioButton) view).setChecked(false);
                        mAdapter.notifyDataSetChanged();
                        new CommonDialog.Builder(BalanceActivity.this)
                                .setMessage("身份验证通过的项目才可以提现")
                                .setPositiveButton("去验证", (dialog, which) -> {
                                    // The project type picks the screen: "0" opens
                                    // AuthStatusActivity, "5" opens AuthIndexActivity, and any
                                    // other value opens AuthActivity; false is passed to each.
                                    if (TextUtils.equals(item.mProjectType, "0")) {
                                        AuthStatusActivity.start(BalanceActivity.this, item.mProjectCode, false);
                                    } else if (TextUtils.equals(item.mProjectType, "5")) {
                                        AuthIndexActivity.start(BalanceActivity.this, item.mProjectCode, item.mProjectType, item.mRelation, false);
                                    } else {
                                        AuthActivity.start(BalanceActivity.this, item.mProjectCode, false, item.mProjectType, item.mRelation);
                                    }
                                    dialog.dismiss();
                                }).setNegativeListener((dialog, which) -> dialog.dismiss()).create().show();
                    } else {
                        // Selection toggles by item id: an id already present means deselect. The
                        // total moves by the item's amount in the same direction, so with a total
                        // of 50, deselecting a 20 item leaves 30.
                        boolean isChecked = mAdapter.getSelectedIds().contains(item.mItemId);
                        if (isChecked) {
                            mAdapter.getSelectedIds().remove(item.mItemId);
                        } else {
                            mAdapter.getSelectedIds().add(item.mItemId);
                        }
                        mAdapter.notifyDataSetChanged();
                        mTotalWithdraw = isChecked ?
                                BigDecimal.valueOf(mTotalWithdraw).subtract(BigDecimal.valueOf(item.mMoneyWithdraw)).doubleValue()
                                : BigDecimal.valueOf(item.mMoneyWithdraw).add(BigDecimal.valueOf(mTotalWithdraw)).doubleValue();
                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void loadBalance() {
        // Starts from the auth fields; the same map is handed to retryWithAuth.
        android.support.v4.util.ArrayMap<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        // The request runs on the io scheduler and is handled on the main thread. The refresh
        // spinner shows on subscribe and hides in doFinally after success, error or disposal.
        // bindUntilEvent(DESTROY) disposes the request once the activity is destroyed.
        mDataLayer.getApi().getWithdrawIndex(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((BalanceInfo balanceInfo) -> {
                    if (balanceInfo.mErrorCode == 0) {
                        // The adapter and header are built only on the first success; later
                        // refreshes reuse them and replace the rows through setNewData.
                        if (mAdapter == null) {
                            mAdapter = new BalanceAdapter();
                            mRecyclerView.setAdapter(mAdapter);
                            mHeaderView = LayoutInflater.from(this)
                                    .inflate(R.layout.my_balance_header, mRecyclerView, false);
                            mAdapter.addHeaderView(mHeaderView);
                        }
                        BalanceInfo.Data mData = balanceInfo.mData;
                        showBalanceHeader(mData);
                        // mCanWithdraw == 1 enables both row selection and the withdraw button;
                        // any other value disables both.
                        boolean canWithdraw = mData.mCanWithdraw == 1;
                        mAdapter.setSelectable(canWithdraw);
                        mAdapter.setNewData(mData.mProjectList);
                        mTvWithdraw.setEnabled(canWithdraw);
                        mNoBankCard = mData.mHasBank == 0;
                    } else {
                        AppUtils.showServerError(balanceInfo);
                    }
                }, (Throwable throwable) -> ErrorHandler.handleError(throwable, mApp));
    }

    private void showBalanceHeader(BalanceInfo.Data mData) {
        // Shows the balance and a label on the next line, with the balance part in green at size
        // 25.
        AppUtils.setSizedHighlightText((TextView) mHeaderView.findViewById(R.id.my_balance_tv_money),
                mData.mBalance + "\n余额(元)", mData.mBalance,
                ContextCompat.getColor(mApp, R.color.green), 25);
        // Runs on every load, and each new listener simply replaces the previous one on the same
        // view.
        mHeaderView.findViewById(R.id.my_helped_tv_bank_card).setOnClickListener(
                v -> ManageBankCardActivity.start(this));
        mHeaderView.findViewById(R.id.my_helped_tv_trading_record).setOnClickListener(v ->
                MyTransactionActivity.start(this, false));
        // The select hint appears only when the project list has at least one entry.
        mHeaderView.findViewById(R.id.my_helped_tv_select).setVisibility(
                mData.mProjectList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.my_balance_tv_withdraw)
    public void onClick() {
        // With no adapter yet (no successful load) or an empty selection, the user only gets a
        // toast.
        if (mAdapter == null || mAdapter.getSelectedIds().size() == 0) {
            AxcApplication.showToast("请选择提现项目");
        } else {
            if (mNoBankCard) {
                new CommonDialog.Builder(this).setMessage("请添加银行卡")
                        .setPositiveButton("去添加", (dialog, which) -> {
                            MyAddBankCardActivity.startWithUsername(this, true, null, null);
                            dialog.dismiss();
                        }).setNegativeListener((dialog, which) -> dialog.dismiss()).create().show();
            } else {
                // Registers for the withdraw event before WithdrawActivity starts; when that event
                // arrives this screen sets result code 4 and finishes.
                rxBus.register("withdraw", o -> {
                    setResult(4);
                    finish();
                });
                // Joins the selected ids with commas and no trailing comma, so ids 3 and 7 give
                // "3,7".
                StringBuilder builder = new StringBuilder();
                int size = mAdapter.getSelectedIds().size();
                for (int i = 0; i < size; i++) {
                    builder.append(mAdapter.getSelectedIds().get(i));
                    if (i < size - 1) {
                        builder.append(",");
                    }
                }
                WithdrawActivity.start(this, mTotalWithdraw, builder.toString());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the same load; it does not touch the selection set or
        // mTotalWithdraw.
        loadBalance();
    }
}
