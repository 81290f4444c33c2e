/*
 * Shows a bottom sheet of management actions for one project. onCreateDialog reads the project
 * code, type and relation from the arguments and sizes the window. onCreated sets up a five-column
 * grid, and loadManageData fills it from the server's menu response. A tap on an item goes to
 * handleMenu, which checks the item's click flag and either closes the sheet and opens the
 * matching screen or shows the item's message as a toast. The "zhuijia" action asks for
 * confirmation first, then submits a repeat fundraising request and posts an event when it
 * succeeds.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Manage;
import com.lansano.app.android.aixinchou.model.SuccessTips;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseDialogFragment;
import com.lansano.app.android.aixinchou.ui.my.BalanceActivity;
import com.lansano.app.android.aixinchou.ui.my.MyOrderActivity;
import com.lansano.app.android.aixinchou.ui.my.MyTransactionActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.view.CommonDialog;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 项目管理弹窗
 */
public class ProjectManageDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys; CODE_KEY is also the name of the project code parameter in both server
     * requests.
     */
    private static final String CODE_KEY = "projectcode";
    private static final String TYPE_KEY = "type";
    private static final String RELATION_KEY = "relation";

    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;
    @BindView(R.id.manage_recycler)
    RecyclerView mRecyclerView;
    private ManageMenuAdapter menuAdapter;
    private String projectCode;
    private String type;
    /**
     * True only when type equals "5"; it makes the "shenfen" action open AuthIndexActivity instead
     * of AuthActivity.
     */
    private boolean isTypeFive;
    /**
     * Passed unchanged to the authentication screens.
     */
    private String relation;

    public ProjectManageDialogFragment() {
    }

    /**
     * The three values go into the fragment arguments, so they are available again when the
     * fragment is recreated. Any of them may be null, which leaves the matching field null.
     */
    public static ProjectManageDialogFragment newInstance(String projectCode, String type, String relation) {
        ProjectManageDialogFragment fragment = new ProjectManageDialogFragment();
        Bundle args = new Bundle();
        args.putString(CODE_KEY, projectCode);
        args.putString(TYPE_KEY, type);
        args.putString(RELATION_KEY, relation);
        fragment.setArguments(args);
        return fragment;
    }

    @android.support.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //参数
        if (getArguments() != null) {
            projectCode = getArguments().getString(CODE_KEY);
            type = getArguments().getString(TYPE_KEY);
            relation = getArguments().getString(RELATION_KEY);
        }
        // Computed even when there are no arguments; a null type gives false.
        isTypeFive = TextUtils.equals(type, "5");

        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);

        Window window = mDialog.getWindow();
        if (window != null) {
            // The window sits at the bottom with a push-from-bottom animation. It spans the full
            // screen width and has a fixed height of 300 dp converted to pixels, so a long menu
            // scrolls inside the recycler view rather than growing the sheet.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_push_bottom);
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.bg_window)));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getInstance(app).dpToPx(300));
        }
        return mDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_manage_dialog;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Five menu items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        int dividerSize = getResources().getDimensionPixelSize(R.dimen.common_divider);
        // Left padding equals the divider width, and top and bottom padding use the spacing
        // dimension. With clipToPadding off, items scroll through the padded area instead of being
        // cut at its edge.
        mRecyclerView.setPadding(dividerSize, spacing, 0, spacing);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.addItemDecoration(AppUtils.getLineDivider(app));
        menuAdapter = new ManageMenuAdapter();
        mRecyclerView.setAdapter(menuAdapter);
        loadManageData();

        // The tapped item is looked up by position in the adapter's current data. A null item at
        // that position does nothing.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Manage.Menu menu = (Manage.Menu) adapter.getItem(position);
                if (menu != null) {
                    handleMenu(menu);
                }
            }
        });
    }

    /**
     * 加载管理数据
     */
    private void loadManageData() {
        // Parameters are the auth fields added by AppUtils plus the project code. The call retries
        // through retryWithAuth, runs on the io scheduler and delivers on the main thread. The
        // progress overlay is visible from subscription until the stream ends, whether it succeeds
        // or fails.
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, app);
        params.put(CODE_KEY, projectCode);
        dataLayer.getApi().getManageMenu(params)
                .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<Manage>) manage -> {
                    // Error code 0 replaces the whole grid with the returned menu list. Any other
                    // code shows a server error and keeps the old items; a thrown error goes to
                    // ErrorHandler instead.
                    if (manage.mErrorCode == 0) {
                        menuAdapter.setNewData(manage.menu);
                    } else {
                        AppUtils.showServerError(manage);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    ErrorHandler.handleError(throwable, app);
                });
    }

    /**
     * 处理菜单
     */
    private void handleMenu(Manage.Menu menu) {
        // Most items are usable only when click is 1, while "tiqian" also accepts 2. For example,
        // "tiqian" with click 2 is valid and passes true to EndEarlyDialogFragment; any item
        // except "helps" with click 0 only shows msg.
        boolean valid;
        String msg = menu.msg;
        if (TextUtils.equals(menu.name, "tiqian")) {
            valid = menu.click == 1 || menu.click == 2;
        } else {
            valid = menu.click == 1;
        }

        // A usable action first dismisses the sheet. Actions that call refreshDetail also reload
        // the detail screen behind it, and then the target screen starts, usually with the project
        // code. An unusable action keeps the sheet open and shows msg.
        switch (menu.name) {
            case "item":
                if (valid) {
                    dismiss();
                    // A valid "item" always closes the sheet, but the edit screen opens only when
                    // type is "0"; for other types the sheet just closes.
                    if (TextUtils.equals(type, "0")) {
                        refreshDetail();
                        SendOrEditProjectActivity.startWithProjectCode(getActivity(), projectCode);
                    }
                } else {
                    showMessage(msg);
                }
                break;
            case "shenfen":
                if (valid) {
                    dismiss();
                    refreshDetail();
                    if (isTypeFive) {
                        AuthIndexActivity.start(getActivity(), projectCode, type, relation, false);
                    } else {
                        AuthActivity.start(getActivity(), projectCode, false, type, relation);
                    }
                } else {
                    showMessage(msg);
                }
                break;
            case "tiqian":
                if (valid) {
                    dismiss();
                    refreshDetail();
                    // The early-end dialog receives the server's msg and tiqian_remark, plus a
                    // flag that is true only when click is 2.
                    EndEarlyDialogFragment.newInstance(projectCode, menu.msg, menu.tiqian_remark,
                            menu.click == 2).
                            show(getFragmentManager(), ProjectManageDialogFragment.class.getSimpleName());
                } else {
                    showMessage(msg);
                }
                break;
            case "zhuijia":
                if (valid) {
                    dismiss();
                    // The remark text from the menu item becomes the confirmation message.
                    showAppendRemarkDialog(menu.append_remark);
                } else {
                    showMessage(msg);
                }
                break;
            case "tixian":
                if (valid) {
                    dismiss();
                    BalanceActivity.start(getActivity());
                } else {
                    showMessage(msg);
                }
                break;
            case "jinzhan":
                if (valid) {
                    dismiss();
                    refreshDetail();
                    AddDynamicActivity.start(getActivity(), projectCode);
                } else {
                    showMessage(msg);
                }
                break;
            case "zhengshi":
                if (valid) {
                    dismiss();
                    HelpConfirmActivity.start(getActivity(), projectCode, true);
                } else {
                    showMessage(msg);
                }
                break;
            case "jine":
                if (valid) {
                    dismiss();
                    refreshDetail();
                    ChangeMoneyActivity.start(getActivity(), projectCode, type);
                } else {
                    showMessage(msg);
                }
                break;
            case "lishi":
                if (valid) {
                    dismiss();
                    refreshDetail();
                    TerminationActivity.start(getActivity(), projectCode);
                } else {
                    showMessage(msg);
                }
                break;
            // "helps" skips the click check and always opens the transaction list.
            case "helps":
                dismiss();
                MyTransactionActivity.start(getActivity(), true);
                break;
            case "custom_service":
                if (valid) {
                    dismiss();
                    OneToOneServiceActivity.start(getActivity(), projectCode);
                } else {
                    showMessage(msg);
                }
                break;
            case "order":
                if (valid) {
                    dismiss();
                    MyOrderActivity.start(getActivity(), projectCode);
                } else {
                    showMessage(msg);
                }
                break;
            case "huibao":
                if (valid) {
                    dismiss();
                    refreshDetail();
                    ReturnsSetActivity.start(getActivity(), projectCode, false);
                } else {
                    showMessage(msg);
                }
                break;
            case "choukuan":
            case "custom_contact":
            case "yiliao_service":
            // The three named cases fall through to default and share its handling, as does any
            // unknown name. A valid item opens its url in the in-app web view; a valid item with
            // an empty url only closes the sheet.
            default:
                if (valid) {
                    dismiss();
                    if (!TextUtils.isEmpty(menu.url)) {
                        AxcWebViewActivity.start(getActivity(), menu.url);
                    }
                } else {
                    showMessage(msg);
                }
                break;
        }
    }

    /**
     * 刷新项目详情数据
     */
    private void refreshDetail() {
        // Reloads only when the host is a ProjectDetailActivity; with any other host it does
        // nothing.
        if (getActivity() instanceof ProjectDetailActivity) {
            ((ProjectDetailActivity) getActivity()).refresh();
        }
    }

    /**
     * Bound to the cancel icon; it only closes the sheet.
     */
    @OnClick(R.id.manage_iv_cancel)
    public void onClick() {
        dismiss();
    }


    /**
     * 再次筹款提示弹窗
     */
    private void showAppendRemarkDialog(String message) {
        // The positive button submits the request and then closes the confirmation; the negative
        // button only closes it.
        new CommonDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitFundraisingAgain();
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Uses the same request pattern as loadManageData, but shows no progress overlay.
     */
    private void submitFundraisingAgain() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, app);
        params.put(CODE_KEY, projectCode);
        dataLayer.getApi().storeAppendAgain(params)
                .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<SuccessTips>) successTips -> {
                    // Error code 0 posts the string "fundraising_again" on rxBus; any other code
                    // shows the server error.
                    if (successTips.mErrorCode == 0) {
                        rxBus.post("fundraising_again");
                    } else {
                        AppUtils.showServerError(successTips);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    ErrorHandler.handleError(throwable, app);
                });
    }
    /**
     * A null or empty message is dropped, so an unusable item with a blank msg gives no feedback
     * at all.
     */
    private void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AxcApplication.showToast(msg);
        }
    }
}
