/*
 * Lists the user's donated projects one server page at a time, with pull-to-refresh and load-more
 * at the end of the list. All view setup waits for onLazyLoad, which then starts the first
 * request. The page field is the last page requested. loadData treats page 0 as a refresh and
 * increments the field before sending, and a failed load-more undoes that increment. Tapping a row
 * opens the transaction detail screen, but only for projects whose mDetail is 1.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Helped;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.LoadMoreView;

import java.util.Collection;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public class MyTransactionHelpedFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;

    private HelpedAdapter adapter;
    /**
     * The number of the last page requested. 0 means the next request is a refresh of page 1.
     */
    private int page;

    public static MyTransactionHelpedFragment newInstance() {
        return new MyTransactionHelpedFragment();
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
        adapter = new HelpedAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested once the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        // page is still 0 at this point, so this first call takes the refresh path and shows the
        // spinner.
        loadData();
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Helped.Data.Project project = (Helped.Data.Project) adapter.getItem(position);
                // The null check covers positions with no data item. Rows whose mDetail is not 1
                // do nothing when tapped.
                if (project != null && 1 == project.mDetail) {
                    TransactionDetailActivity.start(getActivity(), project.mId);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void loadData() {
        // Captured before the increment. For example, page 0 gives a refresh that asks for page 1,
        // and page 3 gives a load-more that asks for page 4.
        boolean isRefresh = page == 0;
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, app);
        // The pre-increment means the field already holds the page in flight, which the error
        // branches roll back.
        params.put("page", String.valueOf(++page));
        params.put("type", "donated");
        // The bind to DESTROY drops results that arrive after the fragment is destroyed. The
        // request runs on the io scheduler, and the callbacks run on the main thread because they
        // touch views.
        dataLayer.getApi().getDonatedList(params)
                .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Subscription>) subscription -> {
                    // Only a refresh shows the pull spinner; a load-more relies on the adapter's
                    // footer view instead.
                    if (isRefresh) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<Helped>) helped -> {
                    if (helped.mErrorCode == 0) {
                        if (isRefresh) {
                            adapter.setNewData(helped.mData.mList);
                            // After a refresh, load-more is turned off when the first page does
                            // not fill the screen.
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData((Collection) helped.mData.mList);
                        }
                        // Shown when the list holds no rows after either path, for example when a
                        // refresh returns an empty list.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false));
                        }
                        // mHasMore of 1 means more pages exist, so only the footer is reset. Any
                        // other value calls loadMoreEnd, which stops further load-more requests.
                        if (helped.mData.mHasMore == 1) {
                            if (adapter.isLoading()) {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A load-more rolls back the page so the next attempt asks for the same
                        // page again. A refresh leaves page at 1.
                        if (!isRefresh) page--;
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        AppUtils.showServerError(helped);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // The page is rolled back only when a load-more footer was active.
                    // loadMoreFail lets the user retry that page.
                    if (!isRefresh && adapter.isLoading()) {
                        page--;
                        adapter.loadMoreFail();
                    }
                    ErrorHandler.handleError(throwable, app);
                });
    }

    @Override
    public void onRefresh() {
        // Resets the page so loadData treats the call as a refresh and asks for page 1.
        page = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the current page, which loadData increments.
        loadData();
    }
}
