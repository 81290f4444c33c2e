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
import com.lansano.app.android.aixinchou.model.Encourage;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.ui.send.ProjectDetailActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

/**
 * Tab listing the projects the user has encouraged. One request fills the whole list; there is no
 * paging.
 */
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
        // The divider size pads the list top and bottom. With clip-to-padding off, rows scroll
        // through that padding instead of being cut at it.
        int spacing = getResources().getDimensionPixelSize(R.dimen.common_divider);
        mRecyclerView.setPadding(0,spacing,0,spacing);
        mRecyclerView.setClipToPadding(false);

        mAdapter = new EncourageAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // This is the only load path. onRefresh calls it again with fresh auth parameters.
        loadData();

        mRecyclerView.a(new c_2() {
            @Override
            public void e(com.chad.library.adapter.base.a_2 adapter, View view, int i) {
                Encourage.Data.Project project = (Encourage.Data.Project) adapter.l(i);
                if(project != null){
                    ProjectDetailActivity.start(getActivity(),project.mProjectcode,project.mProType);
                }
            }
        });
    }

    private void loadData() {
        android.support.v4.k.a_2<String, String> params = new android.support.v4.k.a_2<>();
        AppUtils.fillAuthParams(params, app);

        // The same params map is handed to retryWithAuth and to the request.
        ApiClient.getApi().getEncourage(params)
                .u(AppUtils.retryWithAuth(getActivity(), params))
                .a(a(com.trello.rxlifecycle2.a.c_2.DESTROY))
                .c(b_2.b())
                .a(b.a.a.b.a_2.a())
                .h(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .a(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .b((g<Encourage>) encourage -> {
                    // A nonzero error code only shows the server error, leaving the rows already
                    // shown as they are.
                    if (encourage.mErrorCode == 0) {
                        mAdapter.a(encourage.mData.mProjectList);

                        // When there are no projects, an empty-state layout is inflated with the
                        // list's parent only for layout params; attachToRoot is false.
                        if(mAdapter.u().size() == 0){
                            mAdapter.h(getActivity().getLayoutInflater().inflate(R.layout.axc_empty_view,(ViewGroup) mRecyclerView.getParent(), false));
                        }
                    } else {
                        AppUtils.showServerError(encourage);
                    }
                },(g<Throwable>) throwable -> ErrorHandler.handleError(throwable,app));
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
