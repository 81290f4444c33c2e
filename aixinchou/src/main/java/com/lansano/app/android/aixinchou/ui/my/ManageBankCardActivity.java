/*
 * Shows the user's bank cards in a pull-to-refresh list and lets the user open a card, delete one
 * after confirming, or add one through a footer row. loadBankCards and deleteBankCard both fill a
 * map with auth parameters, call the API on an IO thread, handle the result on the main thread and
 * show the refresh spinner while the request runs. The list loads on create, on pull-to-refresh,
 * and when a started screen returns RESULT_SAVED. Requests are bound to the activity lifecycle and
 * disposed at DESTROY.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BankCard;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ManageBankCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Null until the first successful load creates it; deletion is reached from a row click, and
     * rows exist only once the adapter does.
     */
    private ManageBankCardAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ManageBankCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_manage_bank_card;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Vertical padding with clipToPadding off lets rows scroll into the padded area instead of
        // being cut at its edge.
        final int padding = getResources().getDimensionPixelSize(R.dimen.fifteen);
        mRecyclerView.setPadding(0, padding, 0, padding);
        mRecyclerView.setClipToPadding(false);

        loadBankCards();

        // A tap on a whole row opens that card for editing; a tap on a child view inside a row
        // asks to confirm deletion. Long clicks do nothing.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                BankCard bankCard = (BankCard) baseQuickAdapter.getItem(i);
                if (bankCard != null) {
                    MyAddBankCardActivity.startWithUsername(ManageBankCardActivity.this, false, bankCard.mCardId, "");
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter quickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
                final BankCard bankCard = (BankCard) baseQuickAdapter.getItem(i);
                if (bankCard != null) {
                    new CommonDialog.Builder(ManageBankCardActivity.this)
                            .setMessage("确定删除银行卡？")
                            .setPositiveListener((dialog, which) -> {
                                deleteBankCard(bankCard.mCardId, i);
                                dialog.dismiss();
                            })
                            .setNegativeListener((dialog, which) -> dialog.dismiss())
                            .create().show();
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter quickAdapter, View view, int i) {

            }
        });
    }

    private void loadBankCards() {
        Map<String, String> queryMap = new ArrayMap<>();
        AppUtils.fillAuthParams(queryMap, mApp);

        // doOnSubscribe shows the spinner and doFinally hides it on success, error or disposal, so
        // a failed or cancelled load does not leave it spinning.
        mDataLayer.getApi().getBankList(queryMap)
                .retryWhen(AppUtils.retryWithAuth(this, queryMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(bankCardList -> {
                    // An error code of 0 means success; any other code goes to showServerError and
                    // the list keeps its current data.
                    if (bankCardList.mErrorCode == 0) {
                        // The adapter and its add-card footer are made once, on the first
                        // successful load; later loads just replace the data, so the footer is not
                        // added twice.
                        if (adapter == null) {
                            adapter = new ManageBankCardAdapter();
                            mRecyclerView.setAdapter(adapter);

                            // 添加银行卡
                            View headerView = LayoutInflater.from(this).inflate(R.layout.add_bank_card, mRecyclerView, false);
                            headerView.setOnClickListener(v -> {
                                MyAddBankCardActivity.startWithBankId(this, true, null);
                            });
                            adapter.addFooterView(headerView);
                        }
                        // The whole list from the response replaces the old data, so a refresh
                        // does not append.
                        adapter.setNewData(bankCardList.mData.mBankList);
                    } else {
                        AppUtils.showServerError(bankCardList);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));

    }

    private void deleteBankCard(String cardId, final int index) {
        Map<String, String> queryMap = new ArrayMap<>();
        AppUtils.fillAuthParams(queryMap, mApp);
        // The card to delete goes in the same map as the auth parameters, under the key id.
        queryMap.put("id", cardId);

        mDataLayer.getApi().deleteBank(queryMap)
                .retryWhen(AppUtils.retryWithAuth(this, queryMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(baseModel -> {
                    if (baseModel.mErrorCode == 0) {
                        // Removes just the tapped row; the list is not reloaded after a delete.
                        adapter.remove(index);
                    } else {
                        AppUtils.showServerError(baseModel);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    @Override
    public void onRefresh() {
        loadBankCards();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result equal to RESULT_SAVED triggers a reload whatever the requestCode; other
        // results leave the list unchanged.
        if (resultCode == MyAddBankCardActivity.RESULT_SAVED) {
            loadBankCards();
        }
    }
}
