/*
 * Shows message entries in a pull-to-refresh RecyclerView: a system message row and a donation
 * row, both from one getMessage request. onLazyLoad sets up the list and starts the first load.
 * tryLazyLoad, which also runs on refresh, fills the adapter and updates projectMore and
 * projectCode. Tapping the second row uses those two fields to choose which screen to open, and
 * registers an rxBus "comment" listener that reloads the list; onResume removes that listener.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Message;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.ui.message.CommentActivity;
import com.lansano.app.android.aixinchou.ui.message.MessageByProjectActivity;
import com.lansano.app.android.aixinchou.ui.message.SysMessageActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessageFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Project code from the last successful response; it is used only when projectMore is 0.
     */
    private String projectCode;
    private int projectMore;

    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;

    private MessageAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.message;
    }

    @Override
    protected void onLazyLoad() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, app);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.common_divider), 0, 0);
        mRecyclerView.setClipToPadding(false);
        // This only starts the request; its result is handled later on the main thread, by which
        // time messageAdapter below has been assigned.
        tryLazyLoad();
        messageAdapter = new MessageAdapter();
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.addItemDecoration(AppUtils.getLineDivider(app));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is always the system message, because tryLazyLoad adds it first.
                if (position == 0) {
                    Message.MsgBean sysMessage = (Message.MsgBean) adapter.getItem(position);
                    // Marks the message as read locally right away, so the row updates before the
                    // system message screen opens.
                    if (null != sysMessage && sysMessage.is_read == 0) {
                        sysMessage.is_read = 1;
                        messageAdapter.notifyDataSetChanged();
                    }
                    SysMessageActivity.start(getActivity());
                } else {
                    // Registered before leaving, so a "comment" event while the other screen is
                    // open reloads this list; onResume removes the listener again.
                    registerCommentListener();
                    // For example, projectMore 0 with a non-empty projectCode opens the comments
                    // for that one project, while projectMore 1 or an empty code opens the
                    // per-project list.
                    if (projectMore == 0 &&!TextUtils.isEmpty(projectCode)) {
                        CommentActivity.start(getActivity(), projectCode);
                    } else {
                        MessageByProjectActivity.start(getActivity());
                    }
                }
            }
        });
    }

    private void tryLazyLoad() {
        android.support.v4.util.ArrayMap<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, app);
        // The same params map filled with auth values is passed to retryWhen. The subscription
        // ends at the fragment's DESTROY event, and the refresh spinner is shown on subscribe and
        // hidden when the request finishes either way.
        dataLayer.getApi().getMessage(params)
                .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<Message>) message -> {
                    // An error code of zero means success; any other value goes to
                    // showServerError.
                    if (message.mErrorCode == 0) {
                        projectMore = message.project_more;
                        projectCode = message.projectcode;
                        // Old rows are cleared so a refresh replaces the list rather than adding
                        // to it; after each success the list holds exactly two entries, sysMsg
                        // followed by donate.
                        if (messageAdapter.getData().size() > 0) {
                            messageAdapter.getData().clear();
                        }
                        messageAdapter.getData().add(message.sysMsg);
                        messageAdapter.getData().add(message.donate);
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        AppUtils.showServerError(message);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // Handles thrown errors such as network failures, as opposed to error codes in
                    // the response.
                    ErrorHandler.handleError(throwable, app);
                });
    }

    /**
     * 重新加载留言提醒
     */
    private void registerCommentListener() {
        rxBus.register("comment", obj -> tryLazyLoad());
    }

    @Override
    public void onRefresh() {
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops the reload listener once the user is back on this screen.
        rxBus.unregister("comment");
    }

}
