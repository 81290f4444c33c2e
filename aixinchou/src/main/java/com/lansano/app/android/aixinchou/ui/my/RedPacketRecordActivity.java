/*
 * Lists the records returned by getInviteWithdrawList in a pull-to-refresh RecyclerView. onCreated
 * sets up the list and adapter and starts the first load, and every swipe runs the same
 * loadRecords request again. Each load replaces the adapter's whole data set with the server list,
 * and a tap on a child view inside a row opens the project detail screen for that row's project
 * code.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.ViewRewards;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 红包记录
 */
public class RedPacketRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static void start(Context context) {
        Intent intent = new Intent(context, RedPacketRecordActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ViewRewardsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.my_red_packet_record;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Vertical padding of R.dimen.fifteen with clipToPadding off lets rows scroll through the
        // padded area instead of being cut at its edge.
        final int padding = getResources().getDimensionPixelSize(R.dimen.fifteen);
        mRecyclerView.setPadding(0, padding, 0, padding);
        mRecyclerView.setClipToPadding(false);
        // The load starts before the adapter exists; results are delivered on the main thread only
        // after onCreated has returned, by which time the adapter is set.
        loadRecords();
        adapter = new ViewRewardsAdapter();
        adapter.setShowAward(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.buildDivider(mApp, 0, R.dimen.fifteen));
        // Reacts to clicks on child views inside rows, not whole rows; the item at position i is
        // looked up and a null item is ignored.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ViewRewards.Data.Project data = (ViewRewards.Data.Project) baseQuickAdapter.getItem(i);
                if (data != null) {
                    IllProjectDetailActivity.start(RedPacketRecordActivity.this, data.mProjectcode);
                }
            }
        });
    }

    private void loadRecords() {
        ArrayMap<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        // bindUntilEvent(DESTROY) ends the request when the activity is destroyed so no callback
        // touches its views afterwards; the spinner shows on subscribe and doFinally hides it
        // after success, error or disposal alike.
        mDataLayer.getApi().getInviteWithdrawList(params).retryWhen(AppUtils.retryWithAuth(RedPacketRecordActivity.this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(rewards -> {

                    // An error code of 0 means success; any other code goes to showServerError and
                    // the list keeps what it showed.
                    if (rewards.mErrorCode == 0) {
                        adapter.setNewData(rewards.mData.mProject);
                        // For an empty result, headers are removed and a freshly inflated
                        // placeholder becomes the empty view; the parent only supplies layout
                        // params, and attach is false because the adapter places the view.
                        if (adapter.getData().size() == 0) {
                            adapter.removeAllHeaderView();
                            View view = getLayoutInflater().inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                            adapter.setEmptyView(view);
                        }
                    } else {
                        AppUtils.showServerError(rewards);
                    }

                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    @Override
    public void onRefresh() {
        loadRecords();
    }
}
