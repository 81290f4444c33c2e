/*
 * Shows the user's donations as a paged pull-to-refresh list and reports the totals to
 * MyHelpedActivity. mPage holds the last page requested: a pull to refresh resets it to 0,
 * loadData increments it before each request, and the adapter's load-more callback calls loadData
 * again for the next page. The first page replaces the list and posts the total count and amount
 * on the rx bus, while later pages are appended. A failed later page rolls mPage back so the same
 * page is requested again. Tapping a donation opens its transaction detail when the item allows
 * it.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Helped;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.LoadMoreView;

import java.util.Collection;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscription;

public class MyHelpedFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private HelpedAdapter mAdapter;
    /**
     * 0 before any load or after a refresh, otherwise the number of the last page requested; for
     * example, after the first page and one load-more it is 2.
     */
    private int mPage;

    public static MyHelpedFragment newInstance() {
        return new MyHelpedFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_helped_list;
    }

    @Override
    protected void onLazyLoad() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, app);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int spacing = getResources().getDimensionPixelSize(R.dimen.common_divider);
        mRecyclerView.setPadding(0,spacing,0,spacing);
        mRecyclerView.setClipToPadding(false);

        mAdapter = new HelpedAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Hooks load-more to the list so that reaching its end calls onLoadMoreRequested; after
        // the first page it is turned off again if that page does not fill the screen.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mAdapter.setLoadMoreView(new LoadMoreView());

        loadData();

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
                Helped.Data.Project project = (Helped.Data.Project) adapter.getItem(i);
                // Only items with mDetail equal to 1 open a detail screen; taps on other items do
                // nothing.
                if(project != null && project.mDetail == 1){
                    TransactionDetailActivity.start(getActivity(),project.mId);
                }
            }
        });
    }

    private void loadData() {
        // firstPage is taken before the increment below, so the callbacks still know which kind of
        // load this was after mPage has moved on.
        boolean firstPage = mPage == 0;

        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, app);
        // Server pages start at 1: the first load sends page 1, then later loads send 2, 3 and so
        // on.
        params.put("page",String.valueOf(++mPage));

        dataLayer.getApi().getDonateList(params)
                .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Subscription>) subscription -> {
                    if (firstPage) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<Helped>) helped -> {
                    if (helped.mErrorCode == 0) {
                        if (firstPage) {
                            // The message is "total,totalMoney", which MyHelpedActivity splits at
                            // the comma to fill its header.
                            rxBus.post(new RxBusEvent("rx_bus_my_helped",helped.mData.mTotal + "," + helped.mData.mTotalMoney));
                            mAdapter.setNewData(helped.mData.mList);
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData((Collection) helped.mData.mList);
                        }

                        if(mAdapter.getData().size() == 0){
                            mAdapter.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.axc_empty_view,(ViewGroup) mRecyclerView.getParent(), false));
                        }

                        // mHasMore equal to 1 finishes the current load-more so another can start;
                        // any other value marks the end of the list and stops further requests.
                        if(helped.mData.mHasMore == 1){
                            if (mAdapter.isLoading()) {
                                mAdapter.loadMoreComplete();
                            }
                        }else{
                            mAdapter.loadMoreEnd();
                        }

                    } else {
                        // A failed load-more undoes the increment so the retry requests the same
                        // page; for example, a failed request for page 3 leaves mPage at 2, and
                        // the next attempt sends 3 again. A failed first page keeps its increment
                        // until a refresh resets it.
                        if (!firstPage && mAdapter.isLoading()) {
                            mPage--;
                            mAdapter.loadMoreFail();
                        }
                        AppUtils.showServerError(helped);
                    }
                },(Consumer<Throwable>) throwable -> {
                    if (!firstPage && mAdapter.isLoading()) {
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                    ErrorHandler.handleError(throwable,app);
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next load count as a first page and send page 1.
        mPage = 0;
        loadData();
    }

    // 加载下一页
    @Override
    public void onLoadMoreRequested() {
        loadData();
    }
}
