/*
 * Screen for changing a project's fundraising target amount. On creation it restores the project
 * code, type and last loaded amount from saved state or the launching intent, sets up a
 * three-column photo grid, and loads the current project data through editModify to fill the
 * title, cover image, donated amount, target amount and audit hint. Submitting checks the edited
 * amount and reason, then posts them with any picked photos as multipart parts through
 * storeModify; on success it opens a hint screen and finishes. Picked photos come back through
 * onActivityResult, which compresses them off the main thread and keeps a trailing empty item as
 * the add slot.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.ChangeMoney;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import okhttp3.RequestBody;

public class ChangeMoneyActivity extends BaseActivity {
    /**
     * Bundle key for lastMoney. lastMoney is the target amount the server last returned, and
     * onClick compares the edited amount against it to detect a change.
     */
    private static final String LAST_MONEY_KEY = "last_money";

    @BindView(R.id.change_money_tv_subject)
    TextView mTvSubject;
    @BindView(R.id.change_money_iv)
    ImageView mImageView;
    @BindView(R.id.change_money_edt)
    EditText mEdtMoney;
    @BindView(R.id.change_money_tv_money)
    TextView mTvMoney;
    @BindView(R.id.change_money_edt_reason)
    EditText mEdtReason;
    @BindView(R.id.change_money_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.change_money_tv_hint)
    TextView mTvMoneyHint;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    /**
     * Sent with both the load request and the submit request. It is kept across recreation by
     * onSaveInstanceState.
     */
    private String projectCode;
    private String type;
    /**
     * Stays null until loadChangeMoney succeeds, unless it was restored from saved state. While it
     * is null, any non-empty entry counts as changed in onClick.
     */
    private String lastMoney;
    /**
     * Its image list ends with an empty ImageItem that serves as the add cell while the grid holds
     * fewer than three items.
     */
    private PhotoGridAdapter adapter;

    /**
     * Passes projectCode and type as the extras that onCreated reads on first creation.
     */
    public static void start(Context context, String projectCode, String type) {
        Intent intent = new Intent(context, ChangeMoneyActivity.class);
        intent.putExtra("projectcode", projectCode);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_change_money;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // On recreation the saved bundle takes priority over the intent. It also brings back
        // lastMoney, so the change check works before the reload finishes.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
            type = savedInstanceState.getString("type");
            lastMoney = savedInstanceState.getString(LAST_MONEY_KEY);
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
            type = getIntent().getStringExtra("type");
        }

        adapter = new PhotoGridAdapter();
        adapter.limitMaxCount();

        // The single empty ImageItem is the add cell. onActivityResult removes the last entry
        // before appending picks and adds an empty item back while the count is below three.
        adapter.getImages().add(new ImageItem());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager
                .VERTICAL, false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.spacing)));
        // Long-press and move initiation are both turned off. The RecyclerView receives the
        // wrapped adapter, which is the one the manager tracks.
        RecyclerViewDragDropManager drag = new RecyclerViewDragDropManager();
        drag.setInitiateOnLongPress(false);
        drag.setInitiateOnMove(false);
        RecyclerView.Adapter back = drag.createWrappedAdapter(adapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(back);
        drag.setDragEdgeScrollSpeed(2.0F);
        drag.attachRecyclerView(mRecyclerView);

        // Runs on every creation, so a recreated screen fetches again and replaces the restored
        // lastMoney with the server value.
        loadChangeMoney();
    }

    /**
     * Sends the auth params plus projectcode, and retries through retryWithAuth with the same map.
     * Work runs on the io scheduler and results arrive on the main thread. The progress overlay
     * shows from subscription until the stream ends, and the subscription stops when the activity
     * is destroyed.
     */
    private void loadChangeMoney() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        mDataLayer.getApi().editModify(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(changeMoney -> {
                    // Error code 0 means success. Any other code goes to showServerError, and the
                    // views stay as they were.
                    if (changeMoney.mErrorCode == 0) {
                        ChangeMoney.Data data = changeMoney.data;
                        mTvSubject.setText(data.title);
                        AppUtils.loadImage(mApp, data.face, mImageView);
                        mTvMoney.setText(getString(R.string.raise_amount, data.money_donated));
                        // money_need becomes the baseline for the change check. The cursor goes to
                        // the end of the field; for "5000" the selection is 4, after the last
                        // digit.
                        lastMoney = data.money_need;
                        mEdtMoney.setText(lastMoney);
                        mEdtMoney.setSelection(lastMoney.length());
                        mTvMoneyHint.setText(data.audit_remark.mContent);
                    } else {
                        AppUtils.showServerError(changeMoney);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    /**
     * The checks run in a fixed order and stop at the first failure: empty amount, unchanged
     * amount, empty reason, then a reason shorter than five characters. Only when all four pass
     * does submitModify run. For example, amount "8000" against lastMoney "5000" with reason "abc"
     * passes the first three checks and is stopped by the length check.
     */
    @OnClick(R.id.change_money_tv_submit)
    public void onClick() {
        boolean isMoneyChange;
        String currentMoney = mEdtMoney.getText().toString();
        // TextUtils.equals compares by content and treats two nulls as equal.
        isMoneyChange = !TextUtils.equals(currentMoney, lastMoney);
        if (TextUtils.isEmpty(currentMoney)) {
            showInputHint("筹款目标金额");
        } else if (!isMoneyChange) {
            AxcApplication.showToast("请修改金额");
        } else if (TextUtils.isEmpty(mEdtReason.getText())) {
            showInputHint("修改原因");
        } else if (mEdtReason.getText().length() < 5) {
            AxcApplication.showToast("请输入最少5个字的修改原因");
        } else {
            submitModify();
        }
    }

    /**
     * Formats the field name into the input_hint_prefix string and shows it as a toast.
     */
    private void showInputHint(String prompt) {
        AxcApplication.showToast(getString(R.string.input_hint_prefix, prompt));
    }

    /**
     * Builds a multipart map of auth fields plus projectcode, money, the reason under content, and
     * a fixed duration of 30. It then adds one image part per list item whose path is non-empty
     * and whose file exists on disk. Items that fail either test add nothing.
     */
    private void submitModify() {
        Map<String, RequestBody> body = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthBody(body, mApp);
        body.put("projectcode", AppUtils.toTextBody(projectCode));
        body.put("money", AppUtils.toTextBody(mEdtMoney.getText().toString()));
        body.put("content", AppUtils.toTextBody(mEdtReason.getText().toString()));
        body.put("duration", AppUtils.toTextBody("30"));
        if (adapter.getImages().size() > 0) {
            for (ImageItem item : adapter.getImages()) {
                if (!TextUtils.isEmpty(item.path)) {
                    File file = new File(item.path);
                    if (file.exists()) {
                        // Each part's key comes from buildFormHeader with the field name
                        // money_modify_pic and the file's name.
                        body.put(AppUtils.buildFormHeader("money_modify_pic", file.getName()), AppUtils
                                .toImageBody(file));
                    }
                }
            }
        }

        // Uses the same pipeline as loadChangeMoney, except that retries go through
        // retryWithAuthBody with the multipart map.
        mDataLayer.getApi().storeModify(body)
                .retryWhen(AppUtils.retryWithAuthBody(this, body))
                .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(successTips -> {
                    // On success the screen opens HintActivity with the key modify_success and
                    // finishes itself, so Back does not return to the submitted form.
                    if (successTips.mErrorCode == 0) {
                        HintActivity.start(ChangeMoneyActivity.this,"modify_success");
                        this.finish();
                    } else {
                        AppUtils.showServerError(successTips);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));

    }

    /**
     * Handles two results. A picker result appends compressed photos. A preview result replaces
     * the list when its size differs.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1001) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Removes the last entry, which is the add cell in the usual layout. This lets
                    // new photos follow the existing ones instead of the empty cell.
                    if (adapter.getImages().size() > 0) {
                        adapter.getImages().remove(adapter.getImages().size() - 1);
                    }
                    // Compression runs on the io scheduler, and each kept item is added on the UI
                    // thread. Errors in the stream are ignored. On completion an add cell is
                    // appended again while fewer than three items remain.
                    Observable.fromIterable(images)
                            .filter(imageItem -> imageItem != null && !TextUtils.isEmpty(imageItem.path))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(imageItem -> {
                                        // Each image is compressed before it is listed. An item
                                        // whose compression fails or returns an empty path is left
                                        // out.
                                        String path = null;
                                        try {
                                            path = BitmapUtils.compressImage(imageItem.path);
                                        } catch (Exception e) {
                                            path = null;
                                        }
                                        if (!TextUtils.isEmpty(path)) {
                                            imageItem.path = path;
                                            runOnUiThread(() -> {
                                                adapter.getImages().add(imageItem);
                                                adapter.notifyDataSetChanged();
                                            });
                                        }
                                    }, throwable -> {
                                    },
                                    () -> runOnUiThread(() -> {
                                        // For example, picking one photo into an empty grid gives
                                        // one item, which is below three, so the add cell returns.
                                        // Picking into a grid that then holds three photos adds no
                                        // cell.
                                        if (adapter.getImages().size() < 3) {
                                            adapter.getImages().add(new ImageItem());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }));
                }
            }
            // 预览后重新选择图片
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The returned preview list replaces the grid only when its size differs from the
            // current list, which includes any add cell. For example, [p1, p2, add] with preview
            // [p1] becomes [p1, add].
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    if (adapter.getImages().size() != images.size()) {
                        adapter.getImages().clear();
                        adapter.getImages().addAll(images);
                        if (adapter.getImages().size() < 3) {
                            adapter.getImages().add(new ImageItem());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Saves under the same keys that onCreated reads back on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("projectcode", projectCode);
        outState.putString("type", type);
        outState.putString(LAST_MONEY_KEY, lastMoney);
    }
}
