/*
 * Lets a user post a progress update for the project whose code arrives in the "projectcode"
 * extra. It loads the existing timeline entries, lets them be deleted, collects up to nine photos
 * in a three-column grid, and submits the text with the photos as a multipart request. Every
 * network call follows the same chain: auth fields filled by AppUtils, an auth retry on the same
 * params, disposal on DESTROY, work on the io scheduler, results on the main thread and a loading
 * overlay on mFlProgress. Deletions arrive as "del_progress" events on rxBus, which are registered
 * after entries load and unregistered in onDestroy.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.ProgressUpdate;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.AxcListView;
import com.lansano.app.android.aixinchou.view.SpaceItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 填写进展动态
 */
public class AddDynamicActivity extends BaseActivity {
	@BindView(R.id.add_dynamic_edt)EditText mEditText;
	@BindView(R.id.add_dynamic_rv)RecyclerView mRecyclerView;  // 照片
	@BindView(R.id.add_dynamic_divider_two)View mRecordDivider; // 进展记录分割线
	@BindView(R.id.add_dynamic_tv_record)TextView mTvRecord; // 进展记录
	@BindView(R.id.add_dynamic_lv)AxcListView mListView; // 记录
	@BindView(R.id.axc_fl_progress)FrameLayout mFlProgress;
	/**
	 * Created only when the server returns at least one timeline entry. deleteDonation relies on
	 * it, and delete events can only arrive after it exists.
	 */
	private AddDynamicAdapter mTimelineAdapter;
	/**
	 * Photo grid data: the picked images followed by one blank ImageItem acting as the add slot,
	 * with at most nine entries in total.
	 */
	private PhotoGridAdapter mImageList;
	private String mProjectCode;

	/**
	 * The "projectcode" key must match the one read in onCreated and written in
	 * onSaveInstanceState.
	 */
	public static void start(Context context, String projectCode) {
		Intent intent = new Intent(context, AddDynamicActivity.class);
		intent.putExtra("projectcode", projectCode);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.send_add_dynamic;
	}

	@Override
	protected void onCreated(Bundle savedInstanceState) {
		// A recreated activity takes the code from its saved state rather than from the intent.
		if (savedInstanceState != null) {
			mProjectCode = savedInstanceState.getString("projectcode");
		} else {
			Intent intent = getIntent();
			mProjectCode = intent.getStringExtra("projectcode");
		}
		// The blank ImageItem is the add-photo slot and is always kept last. onActivityResult
		// removes it before appending and re-adds it while there are fewer than 9 items.
		mImageList = new PhotoGridAdapter();
		//默认添加一个空白照片
		mImageList.getImages().add(new ImageItem());
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
		RecyclerViewDragDropManager itemManager = new RecyclerViewDragDropManager();
		itemManager.setInitiateOnLongPress(false);
		itemManager.setInitiateOnMove(false);
		// The RecyclerView gets this wrapper rather than mImageList, and the drag manager is
		// attached once the adapter and layout are in place.
		RecyclerView.Adapter dragAdapter = itemManager.createWrappedAdapter(mImageList);
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen
																							 .spacing)));
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.setAdapter(dragAdapter);
		itemManager.setDragEdgeScrollSpeed(2.0f);
		itemManager.attachRecyclerView(mRecyclerView);

		// 加载动态进展
		loadTimeline();
	}

	/**
	 * 加载进展动态
	 */
	private void loadTimeline () {
		// Sends only the auth fields plus projectcode. On success with entries, it reveals the
		// record section and builds the list adapter.
		Map<String, String> params = new ArrayMap<>();
		AppUtils.fillAuthParams(params, mApp);
		params.put("projectcode", mProjectCode);
		mDataLayer.getApi().editTimeline(params)
				.retryWhen(AppUtils.retryWithAuth(this, params))
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(AppUtils.showLoading(mFlProgress))
				.doFinally(AppUtils.hideLoading(mFlProgress))
				.subscribe(update -> {
					if (update.mErrorCode == 0) {
						ProgressUpdate.Data data = update.data;
						// 有进展动态时显示出来
						if (data.timeline_list.size() > 0) {
							mRecordDivider.setVisibility(View.VISIBLE);
							mTvRecord.setVisibility(View.VISIBLE);
							// A can_del of 1 lets the adapter offer deletion; any other value
							// passes false.
							boolean canDelete = data.can_del == 1;
							mTimelineAdapter = new AddDynamicAdapter(this, rxBus, canDelete);
							mTimelineAdapter.addAll(data.timeline_list);
							mListView.setAdapter(mTimelineAdapter);
							// 删除进展
							rxBus.register("del_progress", event -> {
								String msg = ((RxBusEvent) event).rxBusMsg;
								// The message has the form "id,position", so "57,2" deletes entry
								// 57 shown at list position 2.
								String[] ids = msg.split(",");
								int position = Integer.parseInt(ids[1]);
								deleteDonation(ids[0], position);
							});
						}
					} else {
						AppUtils.showServerError(update);
					}
				}, error -> ErrorHandler.handleError(error, mApp));
	}

	/**
	 * 删除打赏纪录
	 * @param donId 进展动态id
	 * @param position 列表中的位置
	 */
	private void deleteDonation (String donId, int position) {
		// On success the entry is dropped from the adapter by position. Removing the last one,
		// going from one entry to zero, hides the divider, title and list instead of refreshing.
		Map<String, String> params = new ArrayMap<>();
		AppUtils.fillAuthParams(params, mApp);
		params.put("projectcode", mProjectCode);
		params.put("donateid", donId);
		mDataLayer.getApi().deleteTimeline(params)
				.retryWhen(AppUtils.retryWithAuth(this, params))
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(AppUtils.showLoading(mFlProgress))
				.doFinally(AppUtils.hideLoading(mFlProgress))
				.subscribe(baseModel -> {
					if (baseModel.mErrorCode == 0) {
						AxcApplication.showToast("已删除");
						mTimelineAdapter.getItems().remove(position);
						if (mTimelineAdapter.getItems().size() > 0) {
							mTimelineAdapter.notifyDataSetChanged();
						} else {
							// 没有进展记录，隐藏标题、列表
							mRecordDivider.setVisibility(View.GONE);
							mTvRecord.setVisibility(View.GONE);
							mListView.setVisibility(View.GONE);
						}
					} else {
						AppUtils.showServerError(baseModel);
					}
				}, error -> ErrorHandler.handleError(error, mApp));
	}

	@OnClick(R.id.add_dynamic_tv_submit)
	public void onClick(){
		// Text is required, so photos alone never reach submitDynamic.
		if (TextUtils.isEmpty(mEditText.getText())){
			AxcApplication.showToast(getString(R.string.add_dynamic_hint));
		}else{
			submitDynamic();
		}
	}

	/**
	 * 提交进展动态
	 */
	private void submitDynamic(){
		// Auth fields and text parts go in as request bodies. Each photo is then added as a part
		// under a key built from "main_files_preview[]" and its file name.
		Map<String, RequestBody> params = new ArrayMap<>();
		AppUtils.fillAuthBody(params, mApp);
		params.put("projectcode", AppUtils.toTextBody(mProjectCode));
		params.put("content", AppUtils.toTextBody(mEditText.getText().toString()));
		if (mImageList.getImages().size() > 0) {
			for (ImageItem image : mImageList.getImages()) {
				// The blank add slot has an empty path and is skipped here; files that no longer
				// exist are skipped below.
				if (TextUtils.isEmpty(image.path)) {
					continue;
				}
				File file = new File(image.path);
				if (file.exists()) {
					String key = AppUtils.buildFormHeader("main_files_preview[]", file.getName());
					RequestBody value = AppUtils.toImageBody(file);
					params.put(key, value);
				}
			}
		}
		mDataLayer.getApi().storeTimeline(params)
				.retryWhen(AppUtils.retryWithAuthBody(this, params))
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(AppUtils.showLoading(mFlProgress))
				.doFinally(AppUtils.hideLoading(mFlProgress))
				.subscribe(successTips -> {
					if (successTips.mErrorCode == 0) {

						if (mImageList.getImages().size() > 0) {
							// Images added through the picker hold paths returned by
							// compressImage, so those compressed files are what get deleted once
							// the upload succeeds.
							BitmapUtils.deleteImages(mImageList.getImages());
						}
						// 进展动态提交成功
						HintActivity.start(this, "timeline_success");
						finish();
					} else {
						AppUtils.showServerError(successTips);
					}
				}, error -> ErrorHandler.handleError(error, mApp));
	}
	/* 选择图片结果返回 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles two results: new picks for requestCode 1001, and the list returned from the
		// picker's preview screen.
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			if (data != null && requestCode == 1001) {
				//添加图片返回
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra
						("extra_result_items");
				if (images != null) {
					// 删除掉最后一个加号
					if (mImageList.getImages().size() > 0)
						mImageList.getImages().remove(mImageList.getImages().size() - 1);
					//压缩选择图片
					Observable.fromIterable(images)
							.filter(image -> image != null && !TextUtils.isEmpty(image.path))
							.filter(image -> {
								// Compression runs inside the filter on the io scheduler. A failed
								// compression drops the image, and a successful one rewrites its
								// path in place before it is emitted.
								String compressed = BitmapUtils.compressImage(image.path);
								if (TextUtils.isEmpty(compressed)) {
									return false;
								}
								image.path = compressed;
								return true;
							})
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(image -> {
								// Each image is appended on the main thread while the add slot is
								// absent, so photos land before the slot that is re-added at the
								// end. For example, picking four images with two already shown
								// gives six plus the slot.
								mImageList.getImages().add(image);
								mImageList.notifyDataSetChanged();
							}, t -> {
								// An error also restores the add slot, and any images already
								// appended stay in the list.
								if (mImageList.getImages().size() < 9) {
									mImageList.getImages().add(new ImageItem());
									mImageList.notifyDataSetChanged();
								}
							}, () -> {
								//增加一个加号
								if (mImageList.getImages().size() < 9) {
									// With 9 or more items no add slot is shown.
									mImageList.getImages().add(new ImageItem());
									mImageList.notifyDataSetChanged();
								}
							});
				}
			}
		} else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
			if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
				//预览图片返回多选
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
						"extra_image_items");
				// The list is replaced only when the sizes differ. For example, 3 photos plus the
				// slot (4) against 3 returned is replaced, but a full grid of 9 against 9 returned
				// is not.
				if (images != null && mImageList.getImages().size() != images.size()) {
					// Replacing the whole list keeps the order the preview screen returned.
					mImageList.getImages().clear();
					mImageList.getImages().addAll(images);
					if (mImageList.getImages().size() < 9) {
						mImageList.getImages().add(new ImageItem());
					}
					mImageList.notifyDataSetChanged();
				}
			}
		}
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the code for onCreated when the activity is recreated.
		outState.putString("projectcode", mProjectCode);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Matches the registration made in loadTimeline, so the handler is not left on rxBus after
		// the screen is gone.
		rxBus.unregister("del_progress");
	}
}
