/*
 * Lets the user end a project's fundraising. The screen loads a server hint for the project code,
 * then takes a reason of at least 20 characters and optional photos and submits them as a
 * multipart request. The photo list lives in the adapter, and the activity keeps an empty
 * ImageItem at its end as the add entry. Picker and preview results arrive in onActivityResult,
 * which compresses new photos off the UI thread. After a successful submit, the local photos are
 * deleted, a hint screen opens, and this screen finishes.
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
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.model.DeathTermination;
import com.lansano.app.android.aixinchou.model.SuccessTips;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.view.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 项目资料---终止融资
 */

public class TerminationActivity extends BaseActivity{

    /**
     * This one key is used as the intent extra, as the saved-state key, and as the request
     * parameter name.
     */
    private static final String KEY_PROJECT_CODE = "projectcode";
    @BindView(R.id.termination_edt)
    EditText mEditText;
    @BindView(R.id.termination_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.termination_tv_hint)
    TextView mTvHint;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;
    /**
     * Restored from saved state when present, otherwise read from the launching intent.
     */
    private String mProjectCode;
    private PhotoGridAdapter mImageAdapter;

    public static void start(Context context, String projectCode) {
        Intent intent = new Intent(context, TerminationActivity.class);
        intent.putExtra(KEY_PROJECT_CODE, projectCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_termination;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            mProjectCode = savedInstanceState.getString(KEY_PROJECT_CODE);
        } else {
            mProjectCode = getIntent().getStringExtra(KEY_PROJECT_CODE);
        }
        // The request starts before the grid is set up, but its result is delivered later on the
        // main thread.
        loadTermination();
        mImageAdapter = new PhotoGridAdapter();
        // The list starts with only the empty add entry.
        mImageAdapter.getImages().add(new ImageItem());

        final GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        final RecyclerViewDragDropManager itemManager = new RecyclerViewDragDropManager();
        // With both triggers turned off, a drag begins neither from a long press nor from movement
        // alone.
        itemManager.setInitiateOnLongPress(false);
        itemManager.setInitiateOnMove(false);
        // The drag manager's wrapped adapter is what the RecyclerView receives, not mImageAdapter
        // directly.
        RecyclerView.Adapter wrappedAdapter = itemManager.createWrappedAdapter(mImageAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(wrappedAdapter);
        itemManager.setDragEdgeScrollSpeed(2.0F);
        itemManager.attachRecyclerView(mRecyclerView);
    }

    private void loadTermination() {
        // The auth parameters are filled in first and the project code is added afterwards, and
        // the same map is reused if the request has to be retried after re-authentication.
        Map<String, String> map = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        map.put(KEY_PROJECT_CODE, mProjectCode);
        // The subscription stops delivering results once the activity is destroyed, and the
        // progress overlay covers the request from subscribe until it completes or fails.
        mDataLayer.getApi().editTerminate(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<DeathTermination>) termination -> {
                    // An error code of 0 means success, and only then is the hint text shown. Any
                    // other code is reported as a server error.
                    if( termination.mErrorCode == 0 ) {
                        DeathTermination.Data mData = termination.mData;
                        mTvHint.setText(mData.mReasonRemark.mContent);
                    }else {
                        AppUtils.showServerError(termination);
                    }
                }, (Consumer<Throwable>) error -> {
                    ErrorHandler.handleError(error, mApp);
                });
    }

    @OnClick(R.id.termination_tv_submit)
    public void onClick() {
        String message = mEditText.getText().toString();
        // An empty reason and a short reason each get their own toast. Length counts UTF-16
        // characters, so 19 are rejected and 20 are accepted.
        if( TextUtils.isEmpty(message) ) {
            AxcApplication.showToast("请输入项目终止原因");
        }else {
            if( message.length() < 20) {
                AxcApplication.showToast("项目终止原因不能少于20个字");
            }else {
                submitTermination();
            }
        }
    }

    private void submitTermination() {
        Map<String, RequestBody> map = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthBody(map, mApp);
        map.put(KEY_PROJECT_CODE, AppUtils.toTextBody(mProjectCode));
        map.put("content", AppUtils.toTextBody(mEditText.getText().toString()));
        // Only entries whose path is non-empty and whose file exists are uploaded, so the empty
        // add entry is skipped. Each file becomes a "main_files_preview[]" part named after the
        // file.
        if( mImageAdapter.getImages().size() > 0 ) {
            File file;
            for( ImageItem imageItem : mImageAdapter.getImages() ) {
                if( !TextUtils.isEmpty(imageItem.path) ) {
                    file = new File(imageItem.path);
                    if( file.exists() ) {
                        map.put(AppUtils.buildFormHeader("main_files_preview[]", file.getName()), AppUtils.toImageBody(file));
                    }
                }
            }
        }
        // A retry after re-authentication resends the same multipart map.
        mDataLayer.getApi().storeTerminate(map)
                .retryWhen(AppUtils.retryWithAuthBody(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<SuccessTips>) tips -> {
                    if( tips.mErrorCode == 0 ) {
                        if( mImageAdapter.getImages().size() > 0 ) {
                            // The local image files are deleted only after the server reports
                            // success.
                            BitmapUtils.deleteImages(mImageAdapter.getImages());
                        }
                        HintActivity.start(this, "terminate_success");
                        finish();
                    }else {
                        AppUtils.showServerError(tips);
                    }
                }, (Consumer<Throwable>) error -> {
                    ErrorHandler.handleError(error, mApp);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从图片选择页返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1001) {
                ArrayList<ImageItem> tempImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (tempImages != null) {
                    if( mImageAdapter.getImages().size() > 0 ) {
                        // The trailing add entry is removed so the new images are appended after
                        // the existing ones. It is re-added when the stream completes.
                        mImageAdapter.getImages().remove(mImageAdapter.getImages().size() - 1);
                    }
                    Observable.fromIterable(tempImages)
                            .subscribeOn(Schedulers.io())
                            .filter(item -> {
                                // Compression runs on the subscribeOn scheduler. An image
                                // whose compressed path is empty is dropped.
                                String path = BitmapUtils.compressImage(item.path);
                                if( TextUtils.isEmpty(path) ) {
                                    return false;
                                }
                                // The item's original path is replaced with the compressed copy,
                                // and that copy is what later gets uploaded and deleted.
                                item.path = path;
                                return true;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    item -> {
                                        // observeOn delivers each accepted image on the UI thread.
                                        mImageAdapter.getImages().add(item);
                                        // The adapter is refreshed once for each accepted image.
                                        mImageAdapter.notifyDataSetChanged();
                                    },
                                    error -> {
                                        // On failure, the images already added stay in the list,
                                        // and the add entry is restored if there are fewer than 9
                                        // entries.
                                        ErrorHandler.handleError(error, mApp);
                                        if( mImageAdapter.getImages().size() < 9 ) {
                                            mImageAdapter.getImages().add(new ImageItem());
                                            mImageAdapter.notifyDataSetChanged();
                                        }
                                    }, () -> {
                                        // The add slot is re-appended only while there are fewer
                                        // than 9 entries. At 9 images no add button remains.
                                        if( mImageAdapter.getImages().size() < 9 ) {
                                            mImageAdapter.getImages().add(new ImageItem());
                                            mImageAdapter.notifyDataSetChanged();
                                        }
                                    });
                }
            }
        // 从图片预览删除页返回
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // This is the preview screen's return. It carries the list as it stands after any
            // deletions made there.
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> tempImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // The list is replaced only when its size changed, so a returned list of equal
                // size leaves the adapter untouched.
                if (tempImages != null && mImageAdapter.getImages().size() != tempImages.size()) {
                    mImageAdapter.getImages().clear();
                    mImageAdapter.getImages().addAll(tempImages);
                    // Same cap as the picker branch: the add slot returns only below 9 entries.
                    if( mImageAdapter.getImages().size() < 9 ) {
                        mImageAdapter.getImages().add(new ImageItem());
                    }
                    mImageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The project code is saved so that onCreated can restore it when the activity is
        // recreated.
        outState.putString(KEY_PROJECT_CODE, mProjectCode);
    }
}
