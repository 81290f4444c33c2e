/*
 * Lets a user end a fundraising project early. It fetches the server's reason hint for the project
 * code, checks a written reason of at least 10 characters, compresses any picked pictures, and
 * posts everything as one multipart request. The image list inside imageAdapter is shared by the
 * picker-result handler, the compression step and the submit step, and an ImageItem with an empty
 * path stands for the trailing "add" slot. The project code comes from the launching intent or
 * from saved state and is saved again on rotation. On success the compressed files are deleted, a
 * hint screen opens and this activity finishes.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.DeathTermination;
import com.lansano.app.android.aixinchou.model.SuccessTips;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.SpaceItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public class EndEarlyActivity extends BaseActivity {

    @BindView(R.id.end_early_edt)
    EditText mEditText;
    @BindView(R.id.end_early_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.end_early_tv_tip)
    TextView tvTip;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    private PhotoGridAdapter imageAdapter;

    private String projectCode;

    /**
     * Callers pass the project code under the "projectcode" key, which onCreated and
     * onSaveInstanceState both use.
     */
    public static void start(Context context, String projectCode) {
        Intent intent = new Intent(context, EndEarlyActivity.class);
        intent.putExtra("projectcode", projectCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_end_early;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // A restored state takes priority over the intent and reads the value that
        // onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
        }

        // loadReason runs before the grid is built because it only touches tvTip and mFlProgress,
        // which are already bound.
        loadReason();


        imageAdapter = new PhotoGridAdapter();
        // The grid starts with one empty ImageItem as the add slot. The filter in uploadImages and
        // the path check in submitEarlyEnd both skip it because its path is empty.
        imageAdapter.getImages().add(new ImageItem());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        // Drag start on long press and drag start on move are both turned off, so neither gesture
        // starts a drag.
        RecyclerViewDragDropManager helpSoftExpandableItemManager = new RecyclerViewDragDropManager();
        helpSoftExpandableItemManager.setInitiateOnLongPress(false);
        helpSoftExpandableItemManager.setInitiateOnMove(false);

        // The RecyclerView gets the wrapped adapter rather than imageAdapter itself, which is what
        // attachRecyclerView works with.
        RecyclerView.Adapter adapterWrapper = helpSoftExpandableItemManager.createWrappedAdapter(imageAdapter);

        mRecyclerView.addItemDecoration(
            new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the grid moves with its scrolling parent instead of scrolling
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapterWrapper);
        helpSoftExpandableItemManager.setDragEdgeScrollSpeed(2.0F);
        helpSoftExpandableItemManager.attachRecyclerView(mRecyclerView);

    }

    /**
     * Auth params go into the map first, so retryWithAuth can resend the same map when it retries.
     */
    private void loadReason() {
        Map<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        map.put("projectcode", projectCode);
        mDataLayer.getApi()
            .editEarlyEnd(map)
            .retryWhen(AppUtils.retryWithAuth(this, map))
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(AppUtils.showLoading(mFlProgress))
            .doFinally(AppUtils.hideLoading(mFlProgress))
            .subscribe(deathTermination -> {
                // Error code 0 means success. The remark content is shown with spans built from
                // its key in the red colour, and any other code shows the server's error.
                if (deathTermination.mErrorCode == 0) {
                    DeathTermination.Data data = deathTermination.mData;
                    AppUtils.setSpanText(tvTip, data.mReasonRemark.mContent,
                        AppUtils.createSpans(data.mReasonRemark.mKey,
                            ContextCompat.getColor(mApp, R.color.red)));
                } else {
                    AppUtils.showServerError(deathTermination);
                }
            }, throwable -> {
                ErrorHandler.handleError(throwable, mApp);
            });

    }

    /**
     * Validation runs in order: empty text first, then a length below 10. The upload starts only
     * when both checks pass.
     */
    @OnClick(R.id.end_early_tv_submit)
    public void onClick() {
        //check inputs
        if (TextUtils.isEmpty(mEditText.getText())) {
            AxcApplication.showToast("请输入提前结束的理由");
            return;
        }
        // length() counts UTF-16 chars, so 9 characters of any kind fail and 10 pass.
        if (mEditText.getText().length() < 10) {
            AxcApplication.showToast("提前结束理由不能少于10个汉字");
            return;
        }
        uploadImages();
    }

    /**
     * Each real image is compressed on an io thread before submitting. Entries with an empty path,
     * including the add slot, are filtered out.
     */
    private void uploadImages() {
        Observable.fromIterable(imageAdapter.getImages())
            .filter(item -> (!TextUtils.isEmpty(item.path)))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> {
                if (mFlProgress.getVisibility() == View.GONE) {
                    mFlProgress.setVisibility(View.VISIBLE);
                }
            })
            .subscribe(item -> {
                // When compression returns an empty path, the item keeps its original path and
                // that file is sent as it is.
                final String compressPath = BitmapUtils.compressImage(item.path);
                if (!TextUtils.isEmpty(compressPath)) {
                    item.path = compressPath;
                    // The item was already changed in place, and set stores it back at the index
                    // that indexOf reports.
                    imageAdapter.getImages().set(imageAdapter.getImages().indexOf(item), item);
                }
            }, throwable -> runOnUiThread(() -> {
                imageAdapter.getImages().clear();
                submitEarlyEnd();
            }), () -> runOnUiThread(() -> {
                submitEarlyEnd();
            }));
    }

    /**
     * Builds the multipart map: auth fields, project code, reason text, then one part per existing
     * image file, keyed by a "main_files_preview[]" form header that carries the file name.
     */
    private void submitEarlyEnd() {
        Map<String, RequestBody> map = new ArrayMap<>();
        AppUtils.fillAuthBody(map, mApp);
        map.put("projectcode", AppUtils.toTextBody(projectCode));
        map.put("content", AppUtils.toTextBody(mEditText.getText().toString()));

        if (imageAdapter.getImages().size() > 0) {
            for (ImageItem item : imageAdapter.getImages()) {
                if (!TextUtils.isEmpty(item.path)) {
                    File imageFile = new File(item.path);
                    // A path whose file no longer exists is left out instead of failing the whole
                    // request.
                    if (imageFile.exists()) {
                        String key = AppUtils.buildFormHeader("main_files_preview[]",
                            imageFile.getName());
                        RequestBody imageBody = AppUtils.toImageBody(imageFile);
                        map.put(key, imageBody);
                    }
                }
            }
        }

        mDataLayer.getApi()
            .storeEarlyEnd(map)
            .retryWhen(AppUtils.retryWithAuthBody(this, map))
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(AppUtils.showLoading(mFlProgress))
            .doFinally(AppUtils.hideLoading(mFlProgress))
            .subscribe(successTips -> {
                if (successTips.mErrorCode == 0) {
                    // The compressed files are deleted only after a successful submit. On a server
                    // or network error they stay, so a second tap can send them again.
                    if (imageAdapter.getImages().size() > 0) {
                        BitmapUtils.deleteImages(imageAdapter.getImages());
                    }
                    HintActivity.start(this, "earlyend_success");
                    finish();
                } else {
                    AppUtils.showServerError(successTips);
                }
            }, throwable -> {
                ErrorHandler.handleError(throwable, mApp);
            });

    }

    /**
     * Handles two picker results: newly picked items (request 1001 with RESULT_CODE_ITEMS) and an
     * edited list coming back from preview (REQUEST_CODE_PREVIEW with RESULT_CODE_BACK).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // images picked
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1001) {
                @SuppressWarnings("unchecked") final ArrayList<ImageItem> images =
                    (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                if (images != null) {
                    // The trailing entry, which is the add slot while fewer than 9 images are
                    // held, is removed. New images then follow the existing ones, and a slot is
                    // appended after them.
                    if (imageAdapter.getImages().size() > 0) {
                        imageAdapter.getImages().remove(imageAdapter.getImages().size() - 1);
                    }
                    Observable.fromIterable(images)
                        .subscribeOn(Schedulers.io())
                        .subscribe(item -> {
                            final String compressPath = BitmapUtils.compressImage(item.path);
                            if (!TextUtils.isEmpty(compressPath)) {
                                item.path = compressPath;
                                runOnUiThread(() -> {
                                    imageAdapter.getImages().add(item);
                                    imageAdapter.notifyDataSetChanged();
                                });
                            }
                        }, throwable -> {
                            runOnUiThread(() -> {
                                ErrorHandler.handleError(throwable, mApp);
                                // After an error the add slot comes back if fewer than 9 entries
                                // remain. For example, 3 images and an error end as 3 images plus
                                // a slot.
                                if (imageAdapter.getImages().size() < 9) {
                                    imageAdapter.getImages().add(new ImageItem());
                                }
                                imageAdapter.notifyDataSetChanged();
                            });
                        }, () -> {
                            // keep an empty slot for adding more while below 9 images
                            runOnUiThread(() -> {
                                // For example, 6 held images plus 3 picked make 9, so no slot is
                                // appended and the grid stays full.
                                if (imageAdapter.getImages().size() < 9) {
                                    imageAdapter.getImages().add(new ImageItem());
                                    imageAdapter.notifyDataSetChanged();
                                }
                            });
                        });

                }
            }
        // images returned from the preview
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                @SuppressWarnings("unchecked") final ArrayList<ImageItem> images =
                    (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_image_items");
                // An equal-size preview result is ignored. Otherwise the list is rebuilt from it,
                // with an add slot appended while under 9 entries.
                if (images != null &&
                    imageAdapter.getImages().size() != images.size()) {
                    imageAdapter.getImages().clear();
                    imageAdapter.getImages().addAll(images);
                    if (imageAdapter.getImages().size() < 9) {
                        imageAdapter.getImages().add(new ImageItem());
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreated reads back on restore.
        outState.putString("projectcode", projectCode);
    }
}
