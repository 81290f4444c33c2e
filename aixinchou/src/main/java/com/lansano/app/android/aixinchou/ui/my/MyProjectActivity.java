/*
 * Shows the signed-in user's launched projects in a pull-to-refresh list and lets each row open
 * its detail page or, through a child view, either its auth status screen or a share dialog. The
 * list comes from an authenticated request whose result replaces the adapter data. A share flow
 * has three async steps: the row tap fetches share content into a field, the dialog posts the
 * chosen platform name on rxBus under "share", and the registered handler builds a Umeng share
 * from the stored content. Share results come back through onActivityResult, and the bus handler
 * is unregistered on destroy.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.AlertDialog;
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
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.model.MyLaunch;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.model.Share;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthStatusActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.ui.send.ShareDialogFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Implementing OnRefreshListener lets the swipe gesture call onRefresh, which runs the same load
 * as the first screen open.
 */
public class MyProjectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Also used as the fragment tag when the share dialog is shown.
     */
    private static final String TAG = MyProjectActivity.class.getSimpleName();

    /**
     * Filled by MyProjectActivity_ViewBinding from the my_project layout.
     */
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MyProjectAdapter adapter;
    /**
     * Created once on the first share tap and reused; being non-null also marks that the "share"
     * bus handler is registered.
     */
    private ShareDialogFragment shareDialog;
    /**
     * Last share payload that came back with error code 0; null while a fetch is pending or after
     * a failed fetch.
     */
    private Share share;

    /**
     * Starts the screen with no extras; the list is always fetched fresh.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyProjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_project;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(AppUtils.getDividerWithColor(mApp, R.color.bg_window));
        adapter = new MyProjectAdapter();
        mRecyclerView.setAdapter(adapter);

        // The load is asynchronous, so the touch listener below is attached before any rows exist.
        loadProjects();

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyLaunch.Data.Project item = (MyLaunch.Data.Project) baseQuickAdapter.getItem(position);
                // Positions with no backing item are skipped.
                if (item != null) {
                    IllProjectDetailActivity.start(MyProjectActivity.this, item.mProjectcode);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyLaunch.Data.Project item = (MyLaunch.Data.Project) baseQuickAdapter.getItem(position);
                if (item != null) {
                    // Type 1 opens the auth status screen for this project and type 2 opens
                    // sharing; any other value does nothing.
                    int type = item.mProjectMsg.mMsgType;
                    if (type == 1) {
                        AuthStatusActivity.start(MyProjectActivity.this, item.mProjectcode, false);
                    } else if (type == 2) {
                        showShareDialog(item.mProjectcode);
                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Fetches the project list with the stored auth fields, retrying through the auth helper with
     * the same params map. The stream is bound to DESTROY so no result reaches a destroyed screen,
     * and the refresh spinner is shown on subscribe and hidden in doFinally after either success
     * or error.
     */
    private void loadProjects() {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);

        mDataLayer.getApi().getMyProjectList(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(launch -> {
                    // Error code 0 means success; any other code is shown as a server error and
                    // the current list is kept.
                    if (launch.mErrorCode == 0) {
                        adapter.setNewData(launch.mData.mProjectList);
                        // The empty view is set only when the new list has no items; it is
                        // inflated against the RecyclerView's parent for layout params but not
                        // attached to it.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.axc_empty_view,
                                    (ViewGroup) mRecyclerView.getParent(), false));
                        }
                    } else {
                        AppUtils.showServerError(launch);
                    }
                }, throwable -> {
                    // Network or parsing failures go to the shared error handler, leaving the list
                    // as it was.
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    @Override
    public void onRefresh() {
        loadProjects();
    }

    /**
     * Sharing needs a member id; without one the user is offered the name editor, opened with an
     * empty current name, instead of the dialog.
     */
    private void showShareDialog(String projectCode) {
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
            // Share content is fetched for the tapped row's project; the one kept from another row
            // is dropped first.
            share = null;
            // The fetch runs while the dialog opens, so share stays null until the response
            // arrives.
            loadShareContent(projectCode);
            if (shareDialog == null) {
                // Registered once, inside the same null check that creates the dialog, so repeated
                // taps never add a second handler; the event's rxBusMsg carries the platform name.
                rxBus.register("share", event -> {
                    RxBusEvent e = (RxBusEvent) event;
                    shareTo(e.rxBusMsg);
                });

                shareDialog = ShareDialogFragment.newInstance(true);
            }

            // Showing a fragment that is already added fails, so a repeated tap while the dialog
            // is up only refreshes the share content.
            if (!shareDialog.isAdded()) {
                shareDialog.show(getFragmentManager(), TAG);
            }
        }
    }

    /**
     * Unlike the list load, this request sends only the project code, with no auth params and no
     * retry; a non-zero error code is dropped silently.
     */
    private void loadShareContent(String projectCode) {
        Map<String, String> params = new ArrayMap<>();
        params.put("projectcode", projectCode);

        mDataLayer.getApi().getProjectShare(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.mErrorCode == 0) {
                        share = result;
                    }
                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    /**
     * Does nothing while no share content is stored. Sina gets plain text, the weibo title
     * followed by its link; every other platform gets a web card whose URL is always the wx link,
     * with title and description picked per platform.
     */
    private void shareTo(String platformName) {
        if (share != null) {
            SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(platformName);

            if (platform == SHARE_MEDIA.SINA) {
                new ShareAction(this)
                        .withText(share.share.weibo.title + share.share.weibo.link)
                        .setPlatform(platform)
                        .setCallback(shareListener)
                        .share();
            } else {
                // The wx link is used as the card URL for WeChat, Moments, QQ and Qzone alike.
                UMWeb media = new UMWeb(share.share.wx.link);
                // Falls back to the bundled app icon when the payload has no picture URL.
                media.setThumb(TextUtils.isEmpty(share.share.pic) ? new UMImage(this, R.mipmap.icon)
                        : new UMImage(this, share.share.pic));

                // A platform outside these four is shared with the link and thumbnail only, with
                // no title or description.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    media.setTitle(share.share.wx_friend.title);
                    media.setDescription(share.share.wx_friend.content);
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    media.setTitle(share.share.wx.title);
                    media.setDescription(share.share.wx.content);
                } else if (platform == SHARE_MEDIA.QQ) {
                    media.setTitle(share.share.qq.title);
                    media.setDescription(share.share.qq.content);
                } else if (platform == SHARE_MEDIA.QZONE) {
                    media.setTitle(share.share.qzone.title);
                    media.setDescription(share.share.qzone.content);
                }

                new ShareAction(this)
                        .withMedia(media)
                        .setPlatform(platform)
                        .setCallback(shareListener)
                        .share();
            }
        }
    }

    /**
     * Turns each share outcome into a toast; the start callback is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            AxcApplication.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            AxcApplication.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            AxcApplication.showToast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an intent are forwarded to the share SDK.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "share" handler exists only once the share dialog was made.
        if (shareDialog != null) {
            rxBus.unregister("share");
        }
    }
}
