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

/**
 * 红包记录
 */
public class RedPacketRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * No extras are passed. The request carries only the auth params.
     */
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
        final int padding = getResources().getDimensionPixelSize(R.dimen.fifteen);
        // With clipping off, the padding shows only at the two ends of the list, and items scroll
        // through it.
        mRecyclerView.setPadding(0, padding, 0, padding);
        mRecyclerView.setClipToPadding(false);
        // The success handler dereferences adapter, so adapter must be assigned before a response
        // is delivered.
        loadRecords();
        adapter = new ViewRewardsAdapter();
        adapter.setShowAward(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.a(AppUtils.buildDivider(mApp, 0, R.dimen.fifteen));
        mRecyclerView.a(new com.chad.library.adapter.base.d.a_2() {
            @Override
            public void e(com.chad.library.adapter.base.a_2 baseQuickAdapter, View view, int i) {
                ViewRewards.Data.Project data = (ViewRewards.Data.Project) baseQuickAdapter.l(i);
                // A null item is skipped rather than opening a detail page with no project code.
                if (data != null) {
                    IllProjectDetailActivity.start(RedPacketRecordActivity.this, data.mProjectcode);
                }
            }
        });
    }

    private void loadRecords() {
        ArrayMap<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        // Bound to DESTROY, so a response that arrives after the activity is gone never touches
        // its views.
        mDataLayer.getApi().getViewRewards(params).u(AppUtils.retryWithAuth(RedPacketRecordActivity.this, params))
                .a(bindUntilEvent(ActivityEvent.DESTROY))
                .c(b.a.m.b_2.b())
                .a(b.a.a.b.a_2.a())
                .h(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .a(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .b(rewards -> {

                    // Only error code 0 counts as success. Any other code shows the server's error
                    // and leaves the list as it was.
                    if (rewards.mErrorCode == 0) {
                        adapter.a(rewards.mData.mProject);
                        // An empty result installs the empty view. The parent is passed only to
                        // resolve layout params, and false leaves attaching to the adapter.
                        if (adapter.u().size() == 0) {
                            adapter.G();
                            View view = getLayoutInflater().inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                            adapter.h(view);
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
        // Pull-to-refresh reloads the whole list, since there is no paging.
        loadRecords();
    }
}
