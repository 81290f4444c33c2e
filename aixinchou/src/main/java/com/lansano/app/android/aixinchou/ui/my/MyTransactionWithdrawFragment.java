/*
 * Lists the user's withdraw records one server page at a time, with pull-to-refresh and load-more
 * at the end of the list. Setup waits for onLazyLoad. The page field holds the last page
 * requested: loadData treats page 0 as a refresh, increments the field before sending, and rolls
 * it back when a load-more fails. Rows have no tap handling here.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.TransactionWithdraw;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.LoadMoreView;

import java.util.Collection;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscription;

public class MyTransactionWithdrawFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;

    private TransactionWithdrawAdapter adapter;
    /**
     * The number of the last page requested. 0 means the next load is a refresh of page 1.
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
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        loadData();
    }

    private void loadData() {
        // Decided before the increment. For example, page 0 gives a refresh that asks for page 1,
        // and page 2 gives a load-more that asks for page 3.
        boolean isRefresh = page == 0;
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, app);
        // Only the auth parameters and the page number are sent; no type key is added.
        params.put("page", String.valueOf(++page));
        // The subscription is dropped when the fragment is destroyed. The request runs on the io
        // scheduler, and the callbacks run on the main thread because they touch views.
        dataLayer.getApi().getWithdrawList(params)
                .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Subscription>) subscription -> {
                    if (isRefresh) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<TransactionWithdraw>) withdraw -> {
                    if (withdraw.mErrorCode == 0) {
                        if (isRefresh) {
                            adapter.setNewData(withdraw.mData.mWithdrawList);
                            // Load-more is disabled when the refreshed first page does not fill
                            // the screen.
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData((Collection) withdraw.mData.mWithdrawList);
                        }
                        // The shared empty view appears when no rows remain after the update.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false));
                        }
                        // Any value other than 1 ends paging through loadMoreEnd.
                        if (withdraw.mData.mHasMore == 1) {
                            if (adapter.isLoading()) {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A failed load-more gives its page number back so a retry asks for the
                        // same page.
                        if (!isRefresh) page--;
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        AppUtils.showServerError(withdraw);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // The page is rolled back only while a load-more is in progress, and
                    // loadMoreFail then offers a retry on the footer.
                    if (!isRefresh && adapter.isLoading()) {
                        page--;
                        adapter.loadMoreFail();
                    }
                    ErrorHandler.handleError(throwable, app);
                });
    }

    @Override
    public void onRefresh() {
        // Setting page to 0 makes the next loadData a refresh that asks for page 1.
        page = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }
}
