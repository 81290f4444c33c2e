/*
 * A screen for one project, identified by projectCode. It loads that project's menu from the
 * server and lists it in a RecyclerView with a banner header and a phone footer. Each menu tap
 * goes to another screen or dialog, depending on the item's name and its click flag. projectCode,
 * type and relation come from start() or from restored state. loadManageData runs at creation and
 * on every pull to refresh: the header and footer are built only on the first successful load,
 * while the banner and the menu list are replaced each time. An rxBus "manage" event closes the
 * screen, and its registration is removed in onDestroy.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.IllManage;
import com.lansano.app.android.aixinchou.model.SuccessTips;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.my.BalanceActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.GlideBannerLoader;
import com.lansano.app.android.aixinchou.view.CommonDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ProjectManageActivity extends BaseActivity
    implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.axc_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl) SwipeRefreshLayout mSwipeRefreshLayout;
    private ProjectManageAdapter adapter;
    /**
     * Stays true until the first response with error code 0, which keeps later refreshes from
     * adding a second header and footer.
     */
    private boolean firstLoad = true;
    /**
     * Null until the first successful load, so onStart and onStop check it before using it.
     */
    private Banner banner;
    /**
     * Holds click targets in the same order as the banner images; the list is cleared and refilled
     * so the banner listener always reads the current load.
     */
    private List<String> imageUrls;

    private String projectCode;
    /**
     * Passed on only to ChangeMoneyActivity.
     */
    private String type;
    private String relation;

    public static void start(Context context, String projectCode, String type,
                              String relation) {
        Intent intent = new Intent(context, ProjectManageActivity.class);
        intent.putExtra("projectcode", projectCode);
        intent.putExtra("type", type);
        intent.putExtra("relation", relation);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.send_project_manage;
    }

    @Override protected void onCreated(Bundle savedInstanceState) {
        // On recreation the values saved in onSaveInstanceState are used instead of the intent
        // extras.
        if (savedInstanceState == null) {
            projectCode = getIntent().getStringExtra("projectcode");
            type = getIntent().getStringExtra("type");
            relation = getIntent().getStringExtra("relation");
        } else {
            projectCode = savedInstanceState.getString("projectcode");
            type = savedInstanceState.getString("type");
            relation = savedInstanceState.getString("relation");
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectManageAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter1, view, position) -> handleMenuClick(
            (IllManage.Data.Menu) adapter1.getData().get(position)));
        // The first load starts here; later loads come only from onRefresh.
        loadManageData();

        rxBus.register("manage", event -> finish());
    }

    private void loadManageData() {
        // Auth fields go in first and then projectcode; the same map is handed to retryWithAuth so
        // a retry can reuse it.
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        // The request runs on the io scheduler and results arrive on the main thread. It is bound
        // to DESTROY, so nothing is delivered after the activity ends. The refresh indicator shows
        // on subscribe and hides in doFinally after success, error or disposal.
        mDataLayer.getApi()
            .getIllManageMenu(params)
            .retryWhen(AppUtils.retryWithAuth(this, params))
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
            .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
            .subscribe((Consumer<IllManage>) illManage -> {
                // A nonzero error code only reports the server error; the header, banner and list
                // stay as they were.
                if (illManage.mErrorCode == 0) {
                    if (firstLoad) {
                        firstLoad = false;
                        // Inflated against the RecyclerView for layout params but not attached,
                        // because the adapter places the header itself.
                        View headerView =
                            LayoutInflater.from(this)
                                .inflate(R.layout.send_project_manage_header, mRecyclerView,
                                    false);
                        banner = (Banner) headerView.findViewById(
                            R.id.project_manage_header_banner);
                        headerView.findViewById(R.id.project_manage_header_tv_service)
                            .setOnClickListener(v -> AxcWebViewActivity.start(this,
                                "https://static.meiqia.com/dist/standalone.html?eid=MEIQIA_ENTERPRISE_ID"));
                        headerView.findViewById(R.id.project_manage_header_tv_record)
                            .setOnClickListener(
                                v -> FundraisingRecordActivity.start(this, projectCode));
                        adapter.addHeaderView(headerView);

                        View footerView =
                            LayoutInflater.from(this)
                                .inflate(R.layout.send_project_manage_footer, mRecyclerView,
                                    false);
                        footerView.findViewById(R.id.project_manage_footer_tv_phone)
                            .setOnClickListener(v -> callPhone());
                        adapter.addFooterView(footerView);
                    }
                    // The banner is refreshed from the ad list before the menu list is rebuilt.
                    showBanner(illManage.mData.mAdList);

                    // mMenu is a list of groups, flattened in group order, and only items with
                    // mShow == 1 are kept. The first shown item of the group at index 1 becomes
                    // the selected name, but only if nothing is selected yet, so refreshes keep
                    // the earlier choice. Example: with groups [[a:1],[b:0, c:1, d:1]] the list is
                    // [a, c, d] and the selected name is c.
                    List<IllManage.Data.Menu> menus = new ArrayList<>();
                    for (int i = 0; i < illManage.mData.mMenu.size(); i++) {
                        for (IllManage.Data.Menu menu : illManage.mData.mMenu.get(i)) {
                            if (menu.mShow == 1) {
                                menus.add(menu);
                                if (i == 1 && TextUtils.isEmpty(adapter.getSelectedName())) {
                                    adapter.setSelectedName(menu.mName);
                                }
                            }
                        }
                    }
                    // Replaces the whole list, so items missing from the new response disappear.
                    adapter.setNewData(menus);
                } else {
                    AppUtils.showServerError(illManage);
                }
            }, (Consumer<Throwable>) throwable -> {
                ErrorHandler.handleError(throwable, mApp);
            });
    }

    private void showBanner(List<IllManage.Data.AdList> adLists) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        } else {
            imageUrls.clear();
        }
        // Built in step with imageUrls, so banner position i shows picUrls[i] and opens
        // imageUrls[i].
        List<String> picUrls = new ArrayList<>();

        for (IllManage.Data.AdList adList : adLists) {
            imageUrls.add(adList.mAdUrl);
            picUrls.add(adList.mPicUrl);
        }

        banner.setOnBannerListener(
            position -> {
                // Ignores a position that has no matching URL.
                if (imageUrls != null && imageUrls.size() > position) {
                    AxcWebViewActivity.start(this, imageUrls.get(position));
                }
            });

        // Advances every 5000 ms; start is called again on each successful load with the new
        // images.
        banner.setImages(picUrls)
            .setDelayTime(5000)
            .setImageLoader(new GlideBannerLoader())
            .start();
    }

    private void callPhone() {
        // The number comes from a string resource. Confirming sends ACTION_VIEW with a tel: URI,
        // which opens the dialer with the number filled in rather than placing the call.
        final String phone = getString(R.string.contact_phone);
        new CommonDialog.Builder(this)
            .setMessage("拨打电话：" + phone)
            .setPositiveListener((dialog, which) -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone)));
                dialog.dismiss();
            })
            .setNegativeListener((dialog, which) -> dialog.dismiss())
            .create()
            .show();
    }

    /**
     * For "tiqian", mClick 1 or 2 allows the action and 2 is also passed on as a flag; every other
     * name allows it only on 1. Example: "tiqian" with mClick 2 opens the dialog with true, while
     * "jine" with mClick 2 only shows mMsg. "zhengshi" opens without checking the flag. Names not
     * listed do nothing, and a null menu is ignored.
     */
    private void handleMenuClick(IllManage.Data.Menu menu) {
        if (menu != null) {
            String msg = menu.mMsg;
            boolean canClick;
            if (TextUtils.equals(menu.mName, "tiqian")) {
                canClick = menu.mClick == 1 || menu.mClick == 2;
            } else {
                canClick = menu.mClick == 1;
            }
            switch (menu.mName) {
                case "shenfen":
                    if (canClick) {
                        AuthStatusActivity.start(this, projectCode, false, true);
                    } else {
                        showToast(msg);
                    }
                    break;
                case "item":
                    if (canClick) {
                        SendOrEditProjectActivity.startWithProjectCode(this, projectCode);
                    } else {
                        showToast(msg);
                    }
                    break;
                case "jine":
                    if (canClick) {
                        ChangeMoneyActivity.start(this, projectCode, type);
                    } else {
                        showToast(msg);
                    }
                    break;
                case "zhengshi":
                    HelpConfirmActivity.start(this, projectCode, true);
                    break;
                case "jinzhan":
                    if (canClick) {
                        AddDynamicActivity.start(this, projectCode);
                    } else {
                        showToast(msg);
                    }
                    break;
                case "tiqian":
                    if (canClick) {
                        EndEarlyDialogFragment.newInstance(projectCode, menu.mMsg, menu.mTiqianRemark,
                            menu.mClick == 2)
                            .show(getFragmentManager(), ProjectManageActivity.class.getSimpleName());
                    } else {
                        showToast(msg);
                    }
                    break;
                case "zhuijia":
                    if (canClick) {
                        showConfirmDialog(menu.mAppendRemark);
                    } else {
                        showToast(msg);
                    }
                    break;
                case "tixian":
                    if (canClick) {
                        BalanceActivity.start(this);
                    } else {
                        showToast(msg);
                    }
                    break;
            }
        }
    }

    /**
     * A null or empty message shows nothing at all.
     */
    private void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            AxcApplication.showToast(message);
        }
    }

    /**
     * Confirming submits first and then dismisses; cancelling only dismisses.
     */
    private void showConfirmDialog(String title) {
        new CommonDialog.Builder(this)
            .setMessage(title)
            .setPositiveListener((dialog, which) -> {
                submitAgain();
                dialog.dismiss();
            })
            .setNegativeListener((dialog, which) -> dialog.dismiss())
            .create()
            .show();
    }

    /**
     * Unlike loadManageData, this shows no refresh indicator. Success is reported only by posting
     * "fundraising_again" on rxBus, and this screen does not reload on its own.
     */
    private void submitAgain() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        mDataLayer.getApi()
            .storeAppendAgain(params)
            .retryWhen(AppUtils.retryWithAuth(this, params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer<SuccessTips>) successTips -> {
                if (successTips.mErrorCode == 0) {
                    rxBus.post("fundraising_again");
                } else {
                    AppUtils.showServerError(successTips);
                }
            }, (Consumer<Throwable>) throwable -> {
                ErrorHandler.handleError(throwable, mApp);
            });
    }

    @Override public void onRefresh() {
        loadManageData();
    }

    /**
     * Saves the three values that onCreated reads back when savedInstanceState is not null.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("projectcode", projectCode);
        outState.putString("type", type);
        outState.putString("relation", relation);
    }

    /**
     * Autoplay runs only while the screen is visible; it pauses in onStop.
     */
    @Override protected void onStart() {
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Removes the "manage" handler registered in onCreated, so the bus no longer calls finish on
     * this activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        rxBus.unregister("manage");
    }
}
