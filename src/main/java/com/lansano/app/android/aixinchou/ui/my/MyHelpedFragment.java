package com.lansano.app.android.aixinchou.ui.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import b.a.f.g;
import b.a.m.b_2;

import butterknife.BindView;

import com.chad.library.adapter.base.d.c_2;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Helped;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.CustomLoadMoreView;

import java.util.Collection;
import java.util.Map;

/**
 * Paged list of helped records. Refresh restarts from page 1, and the load-more callback requests
 * the next page.
 */
public class MyHelpedFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, com.chad.library.adapter.base.a_2.f {

    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private HelpedAdapter mAdapter;
    /**
     * The last page requested. 0 means nothing has been requested yet, so the next request is page
     * 1.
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

        mAdapter.a(this,mRecyclerView);
        mAdapter.a(new CustomLoadMoreView());

        loadData();

        mRecyclerView.a(new c_2() {
            @Override
            public void e(com.chad.library.adapter.base.a_2 adapter, View view, int i) {
                Helped.Data.Project project = (Helped.Data.Project) adapter.l(i);
                // Only records with mDetail equal to 1 open the transaction detail; taps on other
                // records do nothing.
                if(project != null && project.mDetail == 1){
                    TransactionDetailActivity.start(getActivity(),project.mId);
                }
            }
        });
    }

    private void loadData() {
        // Captured before the increment so the later callbacks know which kind of load this was.
        // With mPage at 0, page "1" is sent and firstPage is true; with mPage at 2, page "3" is
        // sent and firstPage is false.
        boolean firstPage = mPage == 0;

        Map<String, String> params = new android.support.v4.k.a_2<>();
        AppUtils.fillAuthParams(params, app);
        // mPage advances when the request is built, before any reply arrives.
        params.put("page",String.valueOf(++mPage));

        ApiClient.getApi().getHelped(params)
                .u(AppUtils.retryWithAuth(getActivity(), params))
                .a(a(com.trello.rxlifecycle2.a.c_2.DESTROY))
                .c(b_2.b())
                .a(b.a.a.b.a_2.a())
                .h((g<org.a.d>) subscription -> {
                    // Only a first-page load shows the refresh spinner.
                    if (firstPage) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .a(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .b((g<Helped>) helped -> {
                    if (helped.mErrorCode == 0) {
                        if (firstPage) {
                            // Totals are posted only with the first page, as "total,totalMoney",
                            // for the activity's header.
                            rxBus.post(new RxBusEvent("rx_bus_my_helped",helped.mData.mTotal + "," + helped.mData.mTotalMoney));
                            mAdapter.a(helped.mData.mList);
                            mAdapter.k();
                        } else {
                            // Later pages go through a different adapter call, with the list
                            // passed as a raw Collection.
                            mAdapter.a((Collection) helped.mData.mList);
                        }

                        // The empty view is set when the adapter holds no rows after this reply.
                        if(mAdapter.u().size() == 0){
                            mAdapter.h(getActivity().getLayoutInflater().inflate(R.layout.axc_empty_view,(ViewGroup) mRecyclerView.getParent(), false));
                        }

                        // mHasMore equal to 1 means more pages exist; any other value ends paging.
                        if(helped.mData.mHasMore == 1){
                            if (mAdapter.p()) {
                                mAdapter.r();
                            }
                        }else{
                            mAdapter.q();
                        }

                    } else {
                        AppUtils.showServerError(helped);
                    }
                },(g<Throwable>) throwable -> ErrorHandler.handleError(throwable,app));
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next load request page 1 and count as a first-page load.
        mPage = 0;
        loadData();
    }

    // 加载下一页
    @Override
    public void a() {
        loadData();
    }
}
