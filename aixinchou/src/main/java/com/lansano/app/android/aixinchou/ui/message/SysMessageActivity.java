/*
 * Fetches system messages using auth params and shows them in a pull-to-refresh list, then routes
 * a tapped message to another screen. onCreated wires the views and adapter, starts the first
 * fetch and installs the tap listener. Swipe-to-refresh runs the same fetch again. Each fetch
 * retries through AppUtils.retryWithAuth, runs on the io scheduler and delivers on the main
 * thread, with the refresh spinner shown while it runs. Only a response with error code 0 changes
 * the list.
 */
package com.lansano.app.android.aixinchou.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.SysMessage;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthIndexActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthStatusActivity;
import com.lansano.app.android.aixinchou.ui.send.HintActivity;
import com.lansano.app.android.aixinchou.ui.send.ProjectDetailActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists system messages. Tapping one opens a screen chosen by the message's type and pro_type.
 */
public class SysMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    private SysMessageAdapter adapter;

    /**
     * Needs no extras, so there is nothing to restore on recreation and no onSaveInstanceState
     * override.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SysMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_sys_message;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        int padding = getResources().getDimensionPixelSize(R.dimen.common_divider);
        // This list is padded on all four sides, not only top and bottom like the other message
        // lists.
        mRecyclerView.setPadding(padding, padding, padding, padding);
        // Without clipping, items scroll through the padded area instead of being cut off at its
        // edge.
        mRecyclerView.setClipToPadding(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SysMessageAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.getDefaultDivider(mApp));
        // The first fetch starts only after the adapter is assigned, because its success callback
        // writes into adapter.
        loadMessages();

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SysMessage.ListBean listBean = (SysMessage.ListBean) adapter.getItem(position);
                // Null items and items of type "0" or "9" ignore the tap.
                if (listBean != null && listBean.type != null && !(TextUtils.equals("0", listBean.type) || TextUtils.equals("9", listBean.type))) {
                    // The null check above matters here, because a switch on a null String throws
                    // NullPointerException.
                    switch (listBean.type) {
                        // For type "4", pro_type "0" opens the status screen and "5" opens the
                        // index screen. Any other pro_type, null included, opens AuthActivity.
                        case "4":
                            if (TextUtils.equals(listBean.pro_type, "0")) {
                                AuthStatusActivity.start(SysMessageActivity.this, listBean.projectcode, false);
                            } else if (TextUtils.equals(listBean.pro_type, "5")) {
                                AuthIndexActivity.start(SysMessageActivity.this, listBean.projectcode, listBean.pro_type, listBean.relation, false);
                            } else {
                                // AuthActivity takes the boolean before pro_type and relation,
                                // unlike AuthIndexActivity, so keep each call's argument order
                                // when editing.
                                AuthActivity.start(SysMessageActivity.this, listBean.projectcode, false, listBean.pro_type, listBean.relation);
                            }
                            break;
                        case "5":
                            // Type "5" shows a hint screen instead of the project.
                            HintActivity.start(SysMessageActivity.this, "project_invalid");
                            break;
                        // Every other type opens the project detail for projectcode and pro_type.
                        default:
                            ProjectDetailActivity.start(SysMessageActivity.this, listBean.projectcode, listBean.pro_type);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Fetches all system messages in one request with no paging; each response replaces the list.
     */
    private void loadMessages() {
        ArrayMap<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so no
        // callback touches its views afterwards. doFinally hides the spinner on success, on error
        // and on disposal alike.
        mDataLayer.getApi().getSystemMessage(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<SysMessage>) message -> {
                    // Any nonzero error code leaves the list already shown unchanged and only
                    // reports the server error.
                    if (message.mErrorCode == 0) {
                        adapter.setNewData(message.list);
                        // The check runs after the new data is set, so a response with an empty
                        // list gives size 0 and shows the empty view.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(getLayoutInflater()
                                    .inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false));
                        }
                    } else {
                        AppUtils.showServerError(message);
                    }
                }, (Consumer<Throwable>) e -> {
                    // Network and other thrown errors also leave the current list in place.
                    ErrorHandler.handleError(e, mApp);
                });
    }

    /**
     * Refresh is the only reload trigger here; this screen does not listen for "comment".
     */
    @Override
    public void onRefresh() {
        // Each pull runs a full fetch that replaces the list, and there is no page counter to
        // reset.
        loadMessages();
    }
}
