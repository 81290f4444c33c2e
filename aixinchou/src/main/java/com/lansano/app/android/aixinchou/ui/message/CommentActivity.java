/*
 * Shows the paged list of comments for one project, whose code comes from the launch intent and is
 * kept across recreation. loadComments is the one request path. onCreated, pull-to-refresh and the
 * adapter's load-more callback all reach it. The shared pageNo counter decides which page is
 * fetched and whether the result replaces or extends the list. Tapping a child view of a row opens
 * WriteCommentActivity for that row's donateid and registers a "comment" bus handler;
 * WriteCommentActivity posts that event after a successful send, so this list reloads from page 1.
 */
package com.lansano.app.android.aixinchou.ui.message;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.MessageComment;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.LoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public class CommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    private CommentAdapter adapter;

    /**
     * Number of the last page requested. 0 means nothing is loaded yet, so the next loadComments
     * treats its result as the first page.
     */
    private int pageNo;
    private String projectCode;

    /**
     * The project code travels under the "projectcode" extra, the same key onCreated reads and
     * onSaveInstanceState writes.
     */
    public static void start(Context context, String projectCode) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("projectcode", projectCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_comment;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // A restored state wins over the intent, so the project code survives recreation of the
        // activity.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.common_divider);
        // Top and bottom padding with clipToPadding off leaves a gap above the first row and below
        // the last, while rows still scroll through that gap.
        mRecyclerView.setPadding(0, padding, 0, padding);
        mRecyclerView.setClipToPadding(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter();
        mRecyclerView.setAdapter(adapter);
        // Makes this activity the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested and fetches the next page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        mRecyclerView.addItemDecoration(AppUtils.getDefaultDivider(mApp));
        loadComments();

        // Only clicks on child views of a row reach this handler, not clicks on the row itself.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageComment.DataBean.ListBean listBean = (MessageComment.DataBean.ListBean) adapter.getItem(position);
                if (listBean != null) {
                    // The handler is registered just before leaving, so a reply posted from the
                    // write screen reloads this list from the first page.
                    rxBus.register("comment", comment -> reloadComments());
                    WriteCommentActivity.start(CommentActivity.this, projectCode, listBean.donateid);
                }
            }
        });
    }

    private void loadComments() {
        // the first page replaces the list, later pages are appended
        boolean first = (pageNo == 0);
        ArrayMap<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        // The counter goes up before the request is sent, so the first call asks for page=1, then
        // page=2, and so on. A failed request takes it back down, so that page is asked for again.
        pageNo++;
        params.put("page", String.valueOf(pageNo));
        // bindUntilEvent disposes the request when the activity is destroyed. The refresh spinner
        // is shown on subscribe and hidden through doFinally on both success and error.
        mDataLayer.getApi().getMessageItemByProject(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<MessageComment>) comment -> {
                    // Only error code 0 counts as success; any other code goes to the else branch
                    // and leaves the list unchanged.
                    if (comment.mErrorCode == 0) {
                        if (first) {
                            adapter.setNewData(comment.data.list);
                        } else {
                            adapter.addData((Collection) comment.data.list);
                        }
                        // Checked after the merge, so the empty view appears only when the whole
                        // list is empty, not just this page.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false));
                        }
                        // hasMore == 1 keeps load-more active. Any other value calls loadMoreEnd,
                        // so the adapter stops asking for pages.
                        if (comment.data.hasMore == 1) {
                            // loadMoreComplete is needed only when the load-more footer started
                            // this request; a first-page load or a refresh has nothing to
                            // complete.
                            if (adapter.isLoading()) {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        // Example: a rejected page 3 request moves pageNo from 3 back to 2, so the
                        // next load-more asks for page 3 again.
                        pageNo--;
                        AppUtils.showServerError(comment);
                    }
                }, (Consumer<Throwable>) e -> {
                    // On a network or parsing error the counter is rolled back the same way, and a
                    // pending footer is put in its failed state.
                    pageNo--;
                    if (adapter.isLoading()) {
                        adapter.loadMoreFail();
                    }
                    ErrorHandler.handleError(e, mApp);
                });
    }

    @Override
    public void onLoadMoreRequested() {
        loadComments();
    }

    @Override
    public void onRefresh() {
        reloadComments();
    }

    /**
     * Setting pageNo to 0 makes the next call fetch page 1 and replace the list. The null check
     * skips the reload when the bound view field has been cleared, as unbind does.
     */
    private void reloadComments() {
        if (mRecyclerView != null) {
            pageNo = 0;
            loadComments();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreated reads back.
        outState.putString("projectcode", projectCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the "comment" handler that a row click registered.
        rxBus.unregister("comment");
    }
}
