/*
 * Lets the user withdraw an amount for an item to one of their bank cards. The amount and item id
 * arrive as intent extras through start and are kept across recreation in the saved-state bundle.
 * loadData fetches the withdrawal rule and card list into a WithdrawAdapter, and tapping a row's
 * radio button selects that card. The confirm button sends the item id and selected card to the
 * server; on success a hint screen opens and this one closes. Pull-to-refresh runs loadData again.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BankCard;
import com.lansano.app.android.aixinchou.model.WithdrawInfo;
import com.lansano.app.android.aixinchou.model.WithdrawResult;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.send.HintActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import java.util.Locale;
import java.util.Map;

public class WithdrawActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_withdraw_tv_account)
    TextView mTvAccount;
    @BindView(R.id.my_withdraw_tv_card_hint)
    TextView mTvCardHint;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;
    /**
     * Null until the first successful load, which is why onClick checks it before reading a
     * selection.
     */
    private WithdrawAdapter adapter;
    /**
     * Clamped to at least 0 by updateAccountText and saved under "money".
     */
    private double money;
    private String itemId;

    @Override
    protected int getLayoutId() {
        return R.layout.my_withdraw;
    }

    public static void start(Context context, double money, String itemId) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        starter.putExtra("money", money);
        starter.putExtra("id", itemId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Without saved state, the values come from the launching intent, and money defaults to 0
        // if the extra is missing; on recreation they come from the bundle written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            money = getIntent().getDoubleExtra("money", 0);
            itemId = getIntent().getStringExtra("id");
        } else {
            money = savedInstanceState.getDouble("money");
            itemId = savedInstanceState.getString("id");
        }

        updateAccountText();

        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadData();

        // Child clicks here come from each row's radio button. The callback's adapter parameter
        // shadows the field, so the field is reached through WithdrawActivity.this.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BankCard item = (BankCard) adapter.getItem(position);
                if (item != null) {
                    // setSelectedCardId runs only when the card changes, which avoids a full
                    // redraw when the checked card is tapped again.
                    if (!TextUtils.equals(WithdrawActivity.this.adapter.getSelectedCardId(), item.mCardId)) {
                        WithdrawActivity.this.adapter.setSelectedCardId(item.mCardId);
                    }
                }
            }
        });
    }

    private void loadData() {
        android.support.v4.util.ArrayMap<String, String> map = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        // Results touch views, so they are observed on the main thread, and the chain is bound to
        // DESTROY so no callback arrives after the activity is gone.
        mDataLayer.getApi().getWithdrawProject(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((WithdrawInfo info) -> {
                    if (info.mErrorCode == 0) {
                        // Creating the adapter and its header only once keeps a refresh from
                        // stacking a second header above the list.
                        if (adapter == null) {
                            adapter = new WithdrawAdapter();
                            mRecyclerView.setAdapter(adapter);
                            adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.my_withdraw_header, mRecyclerView, false));
                        }
                        if (mTvCardHint.getVisibility() == View.GONE) {
                            mTvCardHint.setVisibility(View.VISIBLE);
                        }
                        mTvCardHint.setText(info.withdraw_rule.content);
                        // An empty card list leaves the rows from an earlier load in place instead
                        // of clearing them.
                        if (info.bankcards.size() > 0) {
                            adapter.setNewData(info.bankcards);
                        }
                    } else {
                        AppUtils.showServerError(info);
                    }
                }, (Throwable e) -> ErrorHandler.handleError(e, mApp));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void updateAccountText() {
        // A negative amount is shown and kept as 0. The highlighted part is money formatted to two
        // decimals in the China locale, so 12.5 becomes "12.50".
        if (money < 0) {
            money = 0;
        }
        AppUtils.setHighlightText(mTvAccount, getString(R.string.arrive_account, money),
                String.format(Locale.CHINA, "%.2f", money), ContextCompat.getColor(mApp, R.color.green));
    }

    @OnClick(R.id.my_withdraw_tv_determine)
    public void onClick() {
        // Submitting needs a loaded adapter and a chosen card; otherwise a toast asks the user to
        // pick a withdrawal card.
        if (adapter != null && !TextUtils.isEmpty(adapter.getSelectedCardId())) {
            submitWithdraw();
        } else {
            AxcApplication.showToast("请选择提现银行卡");
        }
    }

    private void submitWithdraw() {
        Map<String, String> map = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        map.put("itemids", itemId);
        map.put("card_id", adapter.getSelectedCardId());

        mDataLayer.getApi().doWithdraw(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((WithdrawResult result) -> {
                    if (result.mErrorCode == 0) {
                        // finish removes this screen, so going back from the hint screen does not
                        // return to the withdraw form.
                        HintActivity.start(this, "withdraw_success");
                        finish();
                    } else {
                        AppUtils.showServerError(result);
                    }
                }, (Throwable e) -> ErrorHandler.handleError(e, mApp));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in onCreated, so recreation restores the amount and item
        // id.
        outState.putDouble("money", money);
        outState.putString("id", itemId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putDouble("money", money);
        outState.putString("id", itemId);
    }
}
