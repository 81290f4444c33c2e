/*
 * Lets the user create or edit one support reward of a project, with fields for amount,
 * description, picture and stock and toggles for unlimited stock and required address. When a
 * return id arrives from the intent or saved state, loadReturnInfo fills the form and may show the
 * delete button; without an id the form starts empty. Saving checks the fields, then uploadGiftPic
 * compresses a locally picked picture off the main thread before submitReturn sends everything as
 * a multipart request. giftPic holds either a server URL or a local file path, and its prefix
 * decides how it is compressed and sent. A successful save or delete closes the screen.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import io.reactivex.Flowable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.ReturnInfo;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class AddReturnsSetActivity extends BaseActivity {

    /**
     * Key for isFromList in both the intent and the saved state; the id and project code use the
     * literal keys "id" and "projectcode" in both places.
     */
    private static final String FROM_LIST_KEY = "IS_FROM_LIST";

    @BindView(R.id.send_returns_set_edt_money)
    EditText mEdtMoney;
    @BindView(R.id.send_returns_set_edt_info)
    EditText mEdtInfo;
    @BindView(R.id.send_returns_set_iv)
    ImageView mImageView;
    @BindView(R.id.send_returns_set_edt_stock)
    EditText mEdtStock;
    @BindView(R.id.send_returns_set_tv_limit)
    TextView mTvLimit;
    @BindView(R.id.send_returns_set_tb_limit)
    ToggleButton mTbLimit;
    @BindView(R.id.send_returns_set_tv_address)
    TextView mTvAddress;
    @BindView(R.id.send_returns_set_tb_address)
    ToggleButton mTbAddress;
    @BindView(R.id.send_returns_set_rtv_del)
    RoundTextView mRtvDel;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    /**
     * Id of the return being edited. Null or empty means a new return, which skips loading and
     * leaves id out of the save request.
     */
    private String returnId;
    private String projectCode;
    /**
     * Holds either a value starting with "http" taken from the server, or a local path picked from
     * the gallery that uploadGiftPic later replaces with its compressed copy.
     */
    private String giftPic;
    /**
     * Decides what happens after a successful save: post an event on rxBus, or open
     * ReturnsSetActivity.
     */
    private boolean isFromList;

    /**
     * Pass a null or empty returnIdArg to add a new return, or an existing id to edit it.
     */
    public static void start(Context context, String returnIdArg, String projectCodeArg, boolean isFromList) {
        Intent i = new Intent(context, AddReturnsSetActivity.class);
        i.putExtra("id", returnIdArg);
        i.putExtra("projectcode", projectCodeArg);
        i.putExtra(FROM_LIST_KEY, isFromList);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_add_returns_set;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Saved state takes precedence over the launching intent, so a recreated activity keeps
        // the same return and project.
        if (savedInstanceState != null) {
            returnId = savedInstanceState.getString("id");
            projectCode = savedInstanceState.getString("projectcode");
            isFromList = savedInstanceState.getBoolean(FROM_LIST_KEY);
        } else {
            returnId = getIntent().getStringExtra("id");
            projectCode = getIntent().getStringExtra("projectcode");
            isFromList = getIntent().getBooleanExtra(FROM_LIST_KEY, false);
        }

        // Both toggle labels pair a string resource with an explanatory note, which AppUtils
        // styles in color clr_text8 at size 12.
        AppUtils.setSizedHighlightText(mTvLimit, getString(R.string.is_limit), "如虚拟物品等不限量的回报物请打开开关", ContextCompat.getColor(mApp, R.color.clr_text8), 12);
        AppUtils.setSizedHighlightText(mTvAddress, getString(R.string.receiving_info), "如打开开关则支持项目时必须填写收货信息", ContextCompat.getColor(mApp, R.color.clr_text8), 12);

        // Only an existing return needs its fields filled in; a new one starts empty.
        if (!TextUtils.isEmpty(returnId)) {
            loadReturnInfo();
        }

        mEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keep at most two decimal places
                String content = editable.toString();
                int index = content.indexOf(".");
                if (index > 0) {
                    // For "12.345" the dot is at 2 and sub = 6 - 2 - 1 = 3, so the character at 5
                    // is deleted, giving "12.34". Changing the Editable here fires this callback
                    // again, so a pasted "1.2345" loses one digit per pass until it is "1.23".
                    int sub = content.length() - index - 1;
                    if (sub > 2) {
                        editable.delete(index + 3, index + 4);
                    }
                }
            }
        });
    }

    /**
     * Fetches the return by projectcode and id with auth params, retrying through
     * AppUtils.retryWithAuth. It copies the result into the form on the main thread, and the
     * subscription is dropped when the activity is destroyed.
     */
    private void loadReturnInfo() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("id", returnId);
        mDataLayer.getApi().editPrice(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ReturnInfo info) -> {
                    if (info.mErrorCode == 0) {
                        mEdtMoney.setText(info.data.pay_money);
                        mEdtInfo.setText(info.data.desc);
                        mEdtStock.setText(info.data.total_num);
                        // A server value of 1 turns each toggle on; any other value leaves it off.
                        mTbLimit.setChecked(info.data.no_need_store == 1);
                        mTbAddress.setChecked(info.data.is_need_address == 1);

                        // Keeps the server's picture value, so a save without picking a new image
                        // sends it again unchanged.
                        giftPic = info.data.gift_pic;
                        showGiftImage(giftPic);

                        // The delete button is only ever made visible here, so it appears only for
                        // returns the server marks with can_delete 1.
                        if (info.data.can_delete == 1) {
                            mRtvDel.setVisibility(View.VISIBLE);
                        }

                    } else {
                        AppUtils.showServerError(info);
                    }
                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    @OnClick({R.id.send_returns_set_iv, R.id.send_returns_set_rtv_del, R.id.send_returns_set_rtv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            // Single-selection picker; 1001 is the request code that onActivityResult checks for.
            case R.id.send_returns_set_iv:
                ImagePicker.getInstance().setMultiMode(false);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.send_returns_set_rtv_del:
                confirmDelete();
                break;
            case R.id.send_returns_set_rtv_save:
                // Checks run in this order and only the first missing item is reported: amount,
                // description, picture, then stock. Stock is required only while the unlimited
                // toggle is off.
                if (TextUtils.isEmpty(mEdtMoney.getText())) {
                    showInputHint("支持金额");
                } else if (TextUtils.isEmpty(mEdtInfo.getText())) {
                    showInputHint("回报内容");
                } else if (TextUtils.isEmpty(giftPic)) {
                    AxcApplication.showToast("请选择图片");
                } else if (!mTbLimit.isChecked() && TextUtils.isEmpty(mEdtStock.getText())) {
                    showInputHint("库存");
                } else {
                    uploadGiftPic();
                }
                break;
        }
    }

    /**
     * Puts the field label into the input_hint_prefix string resource and shows the result as a
     * toast.
     */
    private void showInputHint(String hint) {
        AxcApplication.showToast(getString(R.string.input_hint_prefix, hint));
    }

    /**
     * An empty or "http" value is filtered out, so the flow completes without emitting and
     * submitReturn runs with giftPic unchanged. A local path is compressed on the io thread, the
     * result replaces giftPic, and completion then calls submitReturn. If compression fails,
     * giftPic is cleared and the return is still submitted without a picture. The loading overlay
     * shown here is hidden by submitReturn's doFinally.
     */
    private void uploadGiftPic() {
        // Only local images are compressed; remote URLs are submitted as they are
        Flowable.just(giftPic)
                .filter(s -> !TextUtils.isEmpty(s) && !s.startsWith("http"))
                .subscribeOn(Schedulers.io())
                .map(s -> BitmapUtils.compressImage(s))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .subscribe(result -> {
                    giftPic = result;
                }, throwable -> {
                    giftPic = null;
                    submitReturn();
                }, () -> {
                    submitReturn();
                });
    }

    /**
     * Builds multipart fields from the current form and posts them to storePrice, retrying through
     * AppUtils.retryWithAuthBody with the same body map.
     */
    private void submitReturn() {
        Map<String, RequestBody> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthBody(params, mApp);
        params.put("projectcode", AppUtils.toTextBody(projectCode));
        params.put("pay_money", AppUtils.toTextBody(mEdtMoney.getText().toString()));
        params.put("desc", AppUtils.toTextBody(mEdtInfo.getText().toString()));
        boolean isChecked = mTbLimit.isChecked();
        // Stock is sent only for limited rewards; with the unlimited toggle on, total_num is left
        // out and no_need_store is "1".
        if (!isChecked) {
            params.put("total_num", AppUtils.toTextBody(mEdtStock.getText().toString()));
        }
        params.put("no_need_store", AppUtils.toTextBody(isChecked ? "1" : "0"));
        params.put("is_need_address", AppUtils.toTextBody(mTbAddress.isChecked() ? "1" : "0"));
        // The id is included only when an existing return is being edited.
        if (!TextUtils.isEmpty(returnId)) {
            params.put("id", AppUtils.toTextBody(returnId));
        }
        // A URL is sent again as a plain text field. A local path becomes a file part named by
        // buildFormHeader, and is skipped if the file no longer exists. A null giftPic, left by a
        // failed compression, sends no picture.
        if (giftPic != null) {
            if (giftPic.startsWith("http")) {
                params.put("gift_pic", AppUtils.toTextBody(giftPic));
            } else {
                File imageFile = new File(giftPic);
                if (imageFile.exists()) {
                    params.put(AppUtils.buildFormHeader("gift_pic", imageFile.getName()), AppUtils.toImageBody(imageFile));
                }
            }
        }

        mDataLayer.getApi().storePrice(params)
                .retryWhen(AppUtils.retryWithAuthBody(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(model -> {
                    if (model.mErrorCode == 0) {
                        // Removes the file at giftPic (the compressed copy after uploadGiftPic)
                        // once the server has accepted it.
                        BitmapUtils.deleteFiles(new String[]{giftPic});

                        // From the list, the "add_returns" event is posted on rxBus; otherwise
                        // ReturnsSetActivity is opened for the project. In both cases this screen
                        // then closes.
                        if (isFromList) {
                            rxBus.post("add_returns");
                        } else {
                            ReturnsSetActivity.start(this, projectCode, true);
                        }
                        finish();
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    /**
     * Only the positive button calls deleteReturn; both buttons dismiss the dialog.
     */
    private void confirmDelete() {
        new CommonDialog.Builder(this)
                .setMessage("确认删除？")
                .setPositiveListener((dialog, witch) -> {
                    deleteReturn();
                    dialog.dismiss();
                })
                .setNegativeListener((dialog, witch) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Deletes the return by projectcode and id. On success it posts the same "add_returns" event
     * that a save from the list posts, then closes the screen.
     */
    private void deleteReturn() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("id", returnId);

        mDataLayer.getApi().deletePrice(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(model -> {
                    if (model.mErrorCode == 0) {
                        AxcApplication.showToast("已删除");
                        rxBus.post("add_returns");
                        finish();
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and any result that carries no picker items.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) return;

        if (requestCode == 1001) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // The picker runs in single mode, so only the first item is used.
            if (images == null || images.size() <= 0) return;
            ImageItem imageItem = images.get(0);
            if (imageItem == null) return;
            giftPic = imageItem.path;
            showGiftImage("file://" + giftPic);
        }
    }

    /**
     * Does nothing for an empty value. Otherwise it loads the image center-cropped, with clr_f5 as
     * the placeholder and the error mipmap if loading fails.
     */
    private void showGiftImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this)
                    .load(url)
                    .placeholder(R.color.clr_f5)
                    .error(R.mipmap.error)
                    .centerCrop()
                    .into(mImageView);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in onCreated.
        outState.putString("id", returnId);
        outState.putString("projectcode", projectCode);
        outState.putBoolean(FROM_LIST_KEY, isFromList);
    }
}
