/*
 * Shows the projects the signed-in user follows in a pull-to-refresh list, fetched from the server
 * when the fragment is first lazily loaded. onLazyLoad sets up the refresh listener, the list and
 * the adapter, then calls loadData, which is also the refresh handler. Every call replaces the
 * whole list, since there is no paging. Tapping a project opens its detail screen with its project
 * code and type.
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
import com.lansano.app.android.aixinchou.model.Encourage;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.ui.send.ProjectDetailActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyEncourageFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private EncourageAdapter mAdapter;

    public static MyEncourageFragment newInstance() {
        return new MyEncourageFragment();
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
        // Top and bottom padding of one divider height, with clipping turned off, leaves a gap
        // above the first and below the last item that scrolls away with the content.
        int spacing = getResources().getDimensionPixelSize(R.dimen.common_divider);
        mRecyclerView.setPadding(0,spacing,0,spacing);
        mRecyclerView.setClipToPadding(false);

        mAdapter = new EncourageAdapter();
        mRecyclerView.setAdapter(mAdapter);

        loadData();

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
                Encourage.Data.Project project = (Encourage.Data.Project) adapter.getItem(i);
                if(project != null){
                    ProjectDetailActivity.start(getActivity(),project.mProjectcode,project.mProType);
                }
            }
        });
    }

    private void loadData() {
        android.support.v4.util.ArrayMap<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, app);

        // The request carries the auth parameters and is retried through AppUtils.retryWithAuth.
        // It is disposed when the fragment is destroyed, runs on the IO scheduler and delivers on
        // the main thread. The refresh spinner is shown on subscribe and hidden when the stream
        // ends by success, error or disposal.
        dataLayer.getApi().getFollowProjectList(params)
                .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<Encourage>) encourage -> {
                    // Error code 0 means success; any other code shows the server's error and
                    // leaves the current list unchanged.
                    if (encourage.mErrorCode == 0) {
                        mAdapter.setNewData(encourage.mData.mProjectList);

                        // The empty view is set only when the fresh list has no projects. It is
                        // inflated against the list's parent but not attached to it directly.
                        if(mAdapter.getData().size() == 0){
                            mAdapter.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.axc_empty_view,(ViewGroup) mRecyclerView.getParent(), false));
                        }
                    } else {
                        AppUtils.showServerError(encourage);
                    }
                },(Consumer<Throwable>) throwable -> ErrorHandler.handleError(throwable,app));
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
