package com.lansano.app.android.aixinchou.ui.my;

import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import b.a.f.g;
import b.a.m.b_2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.view.c_2;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.TransactionWithdraw;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.CustomLoadMoreView;

import java.util.Collection;
import java.util.Map;

/**
 * Paged list of the user's withdrawals, with pull-to-refresh and load-more. Items have no click
 * handling.
 */
public class MyTransactionWithdrawFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;

    private TransactionWithdrawAdapter adapter;
    /**
     * Last page number requested. A value of 0 means the next load is a refresh.
     */
    private int page;

    public static MyTransactionWithdrawFragment newInstance() {
        return new MyTransactionWithdrawFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_transaction_list;
    }

    @Override
    protected void onLazyLoad() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, app);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setClipToPadding(false);
        adapter = new TransactionWithdrawAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.a(this, mRecyclerView);
        adapter.a(new CustomLoadMoreView());
        loadData();
    }

    private void loadData() {
        // Must be read before the increment, since a call made with page 0 replaces the list.
        boolean isRefresh = page == 0;
        Map params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, app);
        // Pages start at 1. For example, a refresh sends page 1 and each later load-more sends the
        // next number.
        params.put("page", String.valueOf(++page));
        ApiClient.getService().getWithdrawList(params)
                .u(AppUtils.retryWithAuth(getActivity(), params))
                .a(a(c_2.DESTROY))
                .c(b_2.b())
                .a(b.a.a.b.a_2.a())
                .h((g<org.a.d>) subscription -> {
                    // Only refreshes show the swipe spinner.
                    if (isRefresh) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .a(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .b((g<TransactionWithdraw>) withdraw -> {
                    // Only error code 0 touches the list. Any other code reports the server's
                    // error.
                    if (withdraw.mErrorCode == 0) {
                        if (isRefresh) {
                            adapter.a(withdraw.mData.mWithdrawList);
                            adapter.k();
                        } else {
                            adapter.a((Collection) withdraw.mData.mWithdrawList);
                        }
                        // If the list is still empty after this page, the empty-state layout
                        // appears.
                        if (adapter.u().size() == 0) {
                            adapter.h(getActivity().getLayoutInflater().inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false));
                        }
                        // mHasMore equal to 1 keeps load-more available. Any other value ends
                        // paging.
                        if (withdraw.mData.mHasMore == 1) {
                            if (adapter.p()) {
                                adapter.r();
                            }
                        } else {
                            adapter.q();
                        }
                    } else {
                        if (adapter.p()) {
                            adapter.r();
                        }
                        AppUtils.showServerError(withdraw);
                    }
                }, (g<Throwable>) throwable -> {
                    ErrorHandler.handleError(throwable, app);
                });
    }

    @Override
    public void onRefresh() {
        // Back to 0 so the next request is treated as a refresh and asks for page 1.
        page = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }
}
