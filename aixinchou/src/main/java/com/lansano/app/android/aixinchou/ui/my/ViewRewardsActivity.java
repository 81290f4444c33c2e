/*
 * Shows the user's reward projects in a pull-to-refresh list, with a summary header for the count
 * and claiming. loadRewards sends the auth parameters to getInviteProject, retries through
 * AppUtils.retryWithAuth, and updates the adapter on the main thread. It runs on create, on each
 * swipe refresh, and when ReceiveAwardActivity reports a completed claim. Tapping a row opens that
 * project's detail screen by its project code.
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
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.ViewRewards;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 查看悬赏
 */

public class ViewRewardsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ViewRewardsAdapter adapter;

    /**
     * Starts the screen with no extras; everything it shows is fetched from the server.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ViewRewardsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_view_rewards;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Bottom padding of the fifteen dimen, with clipping off, lets the last row scroll clear
        // of the edge while the list still draws into the padding.
        mRecyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.fifteen));
        mRecyclerView.setClipToPadding(false);
        // The request starts before adapter is assigned; the subscriber runs through
        // observeOn(mainThread) after onCreated has set adapter below, so the adapter setup must
        // stay in this method.
        loadRewards();

        adapter = new ViewRewardsAdapter();
        adapter.setShowAward(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.buildDivider(mApp, 0, R.dimen.fifteen));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored, so such a tap opens nothing.
                ViewRewards.Data.Project data = (ViewRewards.Data.Project) adapter.getItem(position);
                if (data != null) {
                    IllProjectDetailActivity.start(ViewRewardsActivity.this, data.mProjectcode);
                }
            }
        });
    }

    private void loadRewards() {
        ArrayMap<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        // retryWhen sits before compose and the schedulers, so an auth retry resubscribes the API
        // call; bindUntilEvent(DESTROY) drops the result if the activity is destroyed first.
        mDataLayer.getApi()
                .getInviteProject(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<ViewRewards>) viewRewards -> {
                    // A zero error code means success; any other code is shown as a server error
                    // and leaves the list unchanged.
                    if (viewRewards.mErrorCode == 0) {
                        adapter.setNewData(viewRewards.mData.mProject);
                        if (adapter.getData().size() == 0) {
                            // With no projects, the header is dropped and an empty-state view is
                            // shown instead.
                            adapter.removeAllHeaderView();
                            View emptyView = getLayoutInflater()
                                    .inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                            adapter.setEmptyView(emptyView);
                        } else {
                            // Existing headers are removed first so a reload replaces the header
                            // rather than stacking a second one.
                            adapter.removeAllHeaderView();
                            if (adapter.getHeaderLayoutCount() == 0) {
                                View headerView = LayoutInflater
                                        .from(ViewRewardsActivity.this)
                                        .inflate(R.layout.my_view_rewards_header, mRecyclerView, false);
                                TextView tvCount = (TextView) headerView.findViewById(R.id.my_view_rewards_tv_count);
                                int count = viewRewards.mData.mCount;
                                // For a count of 3 the label reads "3 个", and "3" is passed as the
                                // part to highlight.
                                AppUtils.setSizedHighlightText(tvCount, count + " 个", String.valueOf(count), 0, 20);
                                headerView.findViewById(R.id.my_view_rewards_tv_record)
                                        .setOnClickListener(v -> RedPacketRecordActivity.start(ViewRewardsActivity.this));
                                headerView.findViewById(R.id.my_view_rewards_tv_receive)
                                        .setOnClickListener(v -> {
                                            // count and the money values are captured when the
                                            // header is built, so the button reflects the load
                                            // that built it until a later load rebuilds the
                                            // header.
                                            if (count > 0) {
                                                ReceiveAwardActivity.start(ViewRewardsActivity.this,
                                                        viewRewards.mData.mMoney, viewRewards.mData.mWithdrawRemark);
                                            } else {
                                                AxcApplication.showToast("无待领取红包");
                                            }
                                        });
                                adapter.addHeaderView(headerView);
                            }
                        }
                    } else {
                        AppUtils.showServerError(viewRewards);
                    }
                }, (Consumer<Throwable>) error -> {
                    // Failures that survive the retry go to ErrorHandler; the list keeps its
                    // previous contents.
                    ErrorHandler.handleError(error, mApp);
                });
    }

    @Override
    public void onRefresh() {
        loadRewards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed claim triggers a reload, which refreshes the count and money shown in
        // the header.
        if (requestCode == ReceiveAwardActivity.REQUEST_RECEIVE && resultCode == ReceiveAwardActivity.RESULT_RECEIVED) {
            loadRewards();
        }
    }
}
