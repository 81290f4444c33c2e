/*
 * Shows the paged list of help confirmations for one project and offers a bottom bar whose action
 * depends on is_self. When is_self is set the bar starts an invite-to-share flow; otherwise it
 * opens the confirm screen. loadConfirms drives paging through mPage: onRefresh resets it to 0 so
 * the next load replaces the list, load-more appends, and a failed load-more rolls the counter
 * back. The adapter and its header are created on the first successful load. Deleting a row
 * removes it and lowers mTotal. Sharing fetches project share data, then acts on channels received
 * as "invite" bus events.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.HelpConfirm;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.model.Share;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.my.UpdateNameActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.view.CommonDialog;
import com.lansano.app.android.aixinchou.view.LoadMoreView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Map;

/**
 * 项目助力列表界面
 */
public class HelpConfirmActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = HelpConfirmActivity.class.getSimpleName();

    /**
     * The header count and empty-hint views stay null until the first successful load creates the
     * adapter and header.
     */
    private TextView mTvCount;
    private TextView mTvEmpty;
    @BindView(R.id.help_confirm_tv_title)
    TextView mTvTitle;
    @BindView(R.id.help_confirm_fl_confirm)
    FrameLayout mFlConfirm;
    @BindView(R.id.help_confirm_tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The project whose confirmations are listed; saved state takes priority over the intent
     * extra.
     */
    private String mProjectCode;
    /**
     * The last page requested. 0 means the next load is a refresh, and loadConfirms pre-increments
     * it, so page 1 is sent first.
     */
    private int mPage;
    /**
     * The confirmation count from the last response, lowered locally by each successful delete.
     */
    private int mTotal;
    /**
     * Switches the title, the confirm bar's text and icon, and what a tap on the bar does.
     */
    private boolean mIsSelf;
    private HelpConfirmAdapter mAdapter;
    /**
     * Created together with the bus registration on the first invite, then reused.
     */
    private ShareDialogFragment mShareDialog;
    /**
     * Null until loadShare gets error code 0; shareTo does nothing while it is null.
     */
    private Share mShare;
    /**
     * Taken from the last list response and passed on to the QR code screen.
     */
    private String mFace;

    /**
     * The arguments travel as the projectcode and is_self extras; is_self reads back as false when
     * absent.
     */
    public static void start(Context context, String code, boolean isSelf) {
        Intent intent = new Intent(context, HelpConfirmActivity.class);
        intent.putExtra("projectcode", code);
        intent.putExtra("is_self", isSelf);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_help_confirm;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Saved state wins over the intent, so the same project comes back after recreation;
        // onSaveInstanceState writes both keys.
        if (savedInstanceState != null) {
            mProjectCode = savedInstanceState.getString("projectcode");
            mIsSelf = savedInstanceState.getBoolean("is_self");
        } else {
            mProjectCode = getIntent().getStringExtra("projectcode");
            mIsSelf = getIntent().getBooleanExtra("is_self", false);
        }
        if (mIsSelf) {
            mTvTitle.setText(getString(R.string.help_me_confirm));
            mTvConfirm.setText(R.string.invite_friends_confirm);
            // The owner's bar clears its compound drawables, leaving text only.
            mTvConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mTvTitle.setText(getString(R.string.help_confirmed));
        }
        // With clipping off, rows can scroll into the bottom padding that is added when the
        // confirm bar appears.
        mRecyclerView.setClipToPadding(false);
        mSwipeRefreshLayout.setBackgroundResource(R.color.white);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A tap on a row's delete view opens a confirm dialog. The position captured here is the
        // row removed once the server accepts the delete.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips the tap when getItem has no item for that position.
                final HelpConfirm.DataBean.ListBean item = (HelpConfirm.DataBean.ListBean) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.send_help_confirm_item_tv_del:
                            CommonDialog dialog =
                                    new CommonDialog.Builder(HelpConfirmActivity.this)
                                            .setMessage("确定删除？")
                                            .setPositiveListener((d, which) -> {
                                                deleteConfirm(item.id, position);
                                                d.dismiss();
                                            })
                                            .setNegativeListener((d, which) -> d.dismiss())
                                            .create();
                            dialog.show();
                            break;
                    }
                }
            }
        });
        // mPage is still 0 here, so this first load runs as a refresh.
        loadConfirms();
    }

    /**
     * isRefresh is read before mPage is pre-incremented. After onRefresh sets mPage to 0, this
     * call sends page 1 and replaces the rows. With mPage at 2 it sends page 3 and appends.
     */
    private void loadConfirms() {
        final boolean isRefresh = mPage == 0;
        Map<String, String> params = new ArrayMap<>();
        params.put("member_code", mApp.token);
        params.put("projectcode", mProjectCode);
        params.put("page", String.valueOf(++mPage));
        mDataLayer.getApi().getConfirmList(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    // Only a refresh shows the spinner, and only if a swipe has not already
                    // started it; paging relies on the adapter's footer instead.
                    if (isRefresh && !mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(confirm -> {
                    if (confirm.mErrorCode == 0) {
                        // The adapter, header and load-more listener are built once, on the first
                        // response with error code 0.
                        if (mAdapter == null) {
                            mAdapter = new HelpConfirmAdapter();
                            mRecyclerView.setAdapter(mAdapter);
                            View headerView = LayoutInflater.from(this).inflate(R.layout.send_help_confirm_header, mRecyclerView, false);
                            mTvCount = (TextView) headerView.findViewById(R.id.send_help_confirm_header_tv);
                            mTvEmpty = (TextView) headerView.findViewById(R.id.send_help_confirm_header_tv_empty);
                            mAdapter.addHeaderView(headerView);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.setLoadMoreView(new LoadMoreView());
                            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                        }
                        HelpConfirm.DataBean dataBean = confirm.data;
                        // Face and total are overwritten by every page, so the header shows the
                        // newest response's total.
                        mFace = dataBean.face;
                        mTotal = dataBean.total;
                        setCountText(getString(R.string.confirm_user_count, mTotal, mIsSelf ? "我" : "Ta"), String.valueOf(dataBean.total));
                        // The confirm bar is only ever made visible here. The 60dp of bottom
                        // padding keeps the last row clear of it.
                        if (!dataBean.hasConfirm) {
                            mFlConfirm.setVisibility(View.VISIBLE);
                            mRecyclerView.setPadding(0, 0, 0, ScreenUtils.getInstance(mApp).dpToPx(60));
                        }
                        // A refresh replaces all rows and turns load-more off when the first page
                        // does not fill the screen. Later pages append.
                        if (isRefresh) {
                            mAdapter.setNewData(dataBean.list);
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData((Collection) dataBean.list);
                        }
                        // The empty hint follows the adapter's row count after this update.
                        mTvEmpty.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                        // hasMore keeps paging open. Without it, loadMoreEnd shows the end footer
                        // and no further pages are requested.
                        if (dataBean.hasMore) {
                            if (mAdapter.isLoading()) {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        // A rejected page is undone, so the next load-more asks for the same page
                        // again. For example, mPage 3 goes back to 2 and the retry sends 3. A
                        // refresh keeps mPage at 1.
                        if (!isRefresh) {
                            mPage--;
                        }
                        if (mAdapter != null && mAdapter.isLoading()) {
                            mAdapter.loadMoreComplete();
                        }
                        AppUtils.showServerError(confirm);
                    }
                }, e -> {
                    // After an exception the footer switches to its failed state, and the
                    // rolled-back mPage makes a retry fetch the same page.
                    if (!isRefresh) {
                        mPage--;
                    }
                    if (mAdapter != null && mAdapter.isLoading()) {
                        mAdapter.loadMoreFail();
                    }
                    ErrorHandler.handleError(e, mApp);
                });
    }

    /**
     * Highlights the count substring inside content in green, at size 25.
     */
    private void setCountText(String content, String count) {
        AppUtils.setSizedHighlightText(mTvCount, content, count, ContextCompat.getColor(mApp, R.color.green), 25);
    }

    @Override
    public void onRefresh() {
        // Resetting mPage makes the next load a refresh that starts again at page 1.
        mPage = 0;
        loadConfirms();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests page mPage + 1, and its rows are appended.
        loadConfirms();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the two keys that onCreated reads back before the intent.
        outState.putString("projectcode", mProjectCode);
        outState.putBoolean("is_self", mIsSelf);
    }

    @OnClick(R.id.help_confirm_fl_confirm)
    public void onClick() {
        // On the is_self screen the bar invites friends; otherwise it opens the confirm screen for
        // this project.
        if (mIsSelf) {
            showInvite();
        } else {
            ConfirmActivity.start(this, mProjectCode);
        }
    }

    /**
     * Deletes by confirmation id, with auth params and auth retry. The position comes from the
     * click, taken before the request is sent.
     */
    private void deleteConfirm(String confirmId, final int position) {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", mProjectCode);
        params.put("id", confirmId);
        mDataLayer.getApi().deleteConfirm(params).retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.mErrorCode == 0) {
                        if (mAdapter != null) {
                            mAdapter.remove(position);
                        }
                        if (mTvCount != null) {
                            // The count never goes below zero: 5 becomes 4, and 1 or 0 becomes 0.
                            // The header is then rewritten with the new value.
                            int count = mTotal <= 1 ? 0 : mTotal - 1;
                            mTotal = count;
                            setCountText(getString(R.string.confirm_user_count, count, "我"), String.valueOf(count));
                        }
                        AxcApplication.showToast("已删除");
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, e -> {
                    ErrorHandler.handleError(e, mApp);
                });
    }

    private void showInvite() {
        // An empty memberId blocks sharing and instead offers to open the name editor.
        if (TextUtils.isEmpty(mApp.memberId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("为保障项目的真实和有效性，您的用户名不能为空。现在完善个人资料？");
            builder.setPositiveButton("去完善", (dialog, which) -> {
                dialog.dismiss();
                UpdateNameActivity.launch(this, "");
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.show();
        } else {
            // loadShare runs in the background, so the dialog can open before mShare is set; picks
            // made before then are ignored by shareTo.
            if (mShare == null) {
                loadShare();
            }
            // The "invite" handler is registered only alongside the first dialog, so repeat
            // invites do not add handlers. onDestroy unregisters it.
            if (mShareDialog == null) {
                rxBus.register("invite", event -> {
                    RxBusEvent e = (RxBusEvent) event;
                    shareTo(e.rxBusMsg);
                });
                mShareDialog = new ShareDialogFragment();
            }
            // The isAdded check stops the same fragment from being shown twice on quick repeated
            // taps.
            if (!mShareDialog.isAdded()) {
                mShareDialog.show(getFragmentManager(), TAG);
            }
        }
    }

    private void loadShare() {
        Map<String, String> params = new ArrayMap<>();
        params.put("projectcode", mProjectCode);
        mDataLayer.getApi().getProjectShare(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a response with error code 0 is kept; any other leaves mShare null.
                    if (response.mErrorCode == 0) {
                        mShare = response;
                    }
                }, e -> {
                    ErrorHandler.handleError(e, mApp);
                });
    }

    /**
     * Picks the action by channel string: "qrcode" opens the QR screen, "link" copies the share
     * link, and anything else is converted to a SHARE_MEDIA platform.
     */
    private void shareTo(String channel) {
        if (mShare != null) {
            if (TextUtils.equals(channel, "qrcode")) {
                ProjectQRCodeActivity.start(this, mFace, mShare.share.title, "", mShare.share.link);
            } else if (TextUtils.equals(channel, "link")) {
                AppUtils.copyToClipboard(mShare.share.link, mApp);
                AxcApplication.showToast("链接已复制");
            } else {
                SHARE_MEDIA share_media = SHARE_MEDIA.convertToEmun(channel);
                // SINA shares plain text, the weibo title followed by its link. Other platforms
                // share a web card built from the wx link.
                if (share_media == SHARE_MEDIA.SINA) {
                    new ShareAction(this).withText(mShare.share.weibo.title + mShare.share.weibo.link)
                            .setPlatform(share_media).setCallback(mShareListener).share();
                } else {
                    UMWeb web = new UMWeb(mShare.share.wx.link);
                    // Uses the app icon as the thumbnail when no picture URL is given.
                    web.setThumb(TextUtils.isEmpty(mShare.share.pic) ?
                            new UMImage(this, R.mipmap.icon) : new UMImage(this, mShare.share.pic));
                    // Each listed platform takes its own title and description. Any other platform
                    // gets the card with neither set.
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        web.setTitle(mShare.share.wx_friend.title);
                        web.setDescription(mShare.share.wx_friend.content);
                    } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        web.setTitle(mShare.share.wx.title);
                        web.setDescription(mShare.share.wx.content);
                    } else if (share_media == SHARE_MEDIA.QQ) {
                        web.setTitle(mShare.share.qq.title);
                        web.setDescription(mShare.share.qq.content);
                    } else if (share_media == SHARE_MEDIA.QZONE) {
                        web.setTitle(mShare.share.qzone.title);
                        web.setDescription(mShare.share.qzone.content);
                    }
                    new ShareAction(this)
                            .withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through activity results; results with no data are not passed to
        // the share API.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reports each share outcome as a toast; onStart does nothing.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AxcApplication.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AxcApplication.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AxcApplication.showToast("分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the invite handler and releases the share API instance tied to this
        // activity.
        rxBus.unregister("invite");
        UMShareAPI.get(HelpConfirmActivity.this).release();
    }
}
