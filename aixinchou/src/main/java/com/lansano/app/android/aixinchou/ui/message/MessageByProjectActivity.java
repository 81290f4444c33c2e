/*
 * Lists the user's messages grouped by project and lets a tapped project open its comment list.
 * loadProjects fetches everything in one unpaged request with the auth parameters and replaces the
 * adapter's data each time. onCreated, pull-to-refresh and the "comment" bus handler all call it.
 * The handler is registered when a project is opened, so when a reply is sent two screens further
 * in, that event also refreshes this list.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.MessageByProject;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MessageByProjectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    private ProjectMessageAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageByProjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_by_project;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        int padding = getResources().getDimensionPixelSize(R.dimen.common_divider);
        mRecyclerView.setPadding(0, padding, 0, padding);
        mRecyclerView.setClipToPadding(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectMessageAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.getDefaultDivider(mApp));
        loadProjects();

        // A click anywhere on a row opens CommentActivity for that message's project code.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageByProject.Message message = (MessageByProject.Message) adapter.getItem(position);
                if (message != null) {
                    // Uses the same "comment" key that CommentActivity registers; onDestroy
                    // removes it again.
                    rxBus.register("comment", msg -> loadProjects());
                    CommentActivity.start(MessageByProjectActivity.this, message.mProjectcode);
                }
            }
        });
    }

    /**
     * No page parameter is sent, so each call fetches the full list and its result replaces the
     * current rows.
     */
    private void loadProjects() {
        ArrayMap<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        // The request is disposed on destroy, runs on the io scheduler and delivers on the main
        // thread. The spinner is shown on subscribe and hidden when the stream ends either way.
        mDataLayer.getApi().getMessageItem(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<MessageByProject>) project -> {
                    if (project.mErrorCode == 0) {
                        // setNewData drops the earlier rows, so repeated loads never duplicate
                        // items.
                        adapter.setNewData(project.mList);
                        // An empty result shows the shared empty layout, inflated against the
                        // recycler view's parent without being attached to it.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(getLayoutInflater()
                                    .inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false));
                        }
                    } else {
                        // On a server error code the previous rows stay on screen.
                        AppUtils.showServerError(project);
                    }
                }, (Consumer<Throwable>) e -> {
                    ErrorHandler.handleError(e, mApp);
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh just repeats the full load.
        loadProjects();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxBus.unregister("comment");
    }
}
