/*
 * Settings screen that shows the profile and app data passed in by the caller and routes each row
 * to an editor, a cache clear, an about page or logout. An avatar change runs in two steps: the
 * picked file is uploaded, and the address the server returns is saved to the profile. Edits that
 * succeed set a changed flag, and both back paths turn it into RESULT_CHANGED for the caller that
 * started this screen for a result. Logout clears stored identity, posts "exit" on rxBus and
 * closes the screen.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.lansano.app.android.aixinchou.util.CacheUtils;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.login.BindPhoneActivity;
import com.lansano.app.android.aixinchou.view.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import okhttp3.RequestBody;

public class MySettingsActivity extends BaseActivity {

    @BindView(R.id.my_settings_iv_icon)
    ImageView mImageView;
    @BindView(R.id.my_settings_tv_name_value)
    TextView mTvName;
    @BindView(R.id.my_settings_tv_phone_number)
    TextView mTvPhone;
    @BindView(R.id.my_settings_tv_cache_value)
    TextView mTvCache;
    @BindView(R.id.my_settings_tv_version_value)
    TextView mTvVersion;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    /**
     * Request code matched when the name editor returns with RESULT_OK.
     */
    static final int REQUEST_NAME = 1;
    static final int REQUEST_PASSWORD = 2;
    /**
     * Result code sent back to the caller when something was edited; a child screen returning it
     * also makes this screen propagate it and close.
     */
    static final int RESULT_CHANGED = 3;

    private static final String EXTRA_PATH = "path";
    /**
     * Package-visible so the name editor's result can be read back under the same key.
     */
    static final String EXTRA_NAME = "name";
    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_HAS_PWD = "has_pwd";
    private static final String EXTRA_ABOUT_URL = "about_url";

    /**
     * Set after a successful name edit, a successful avatar save, or a child returning
     * RESULT_CHANGED; read only by setResultIfChanged.
     */
    private boolean changed;
    private String name;
    private String phone;
    private boolean hasPwd;
    private String aboutUrl;

    /**
     * The context must be an Activity, since the cast throws otherwise; the screen is started for
     * a result with request code 0.
     */
    public static void start(Context context, String imagePath, String nickname,
                             String phone, boolean hasPwd, String aboutUrl) {
        Intent intent = new Intent(context, MySettingsActivity.class);
        intent.putExtra(EXTRA_PATH, imagePath);
        intent.putExtra(EXTRA_NAME, nickname);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_HAS_PWD, hasPwd);
        intent.putExtra(EXTRA_ABOUT_URL, aboutUrl);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_settings;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra(EXTRA_PATH);
        name = getIntent().getStringExtra(EXTRA_NAME);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        hasPwd = getIntent().getBooleanExtra(EXTRA_HAS_PWD, false);
        aboutUrl = getIntent().getStringExtra(EXTRA_ABOUT_URL);
        // The avatar is loaded from the caller's path, while the name and phone are kept in fields
        // for later checks and editor launches.
        AppUtils.loadImage(mApp, path, mImageView);
        mTvName.setText(name);
        mTvPhone.setText(phone);

        // The cache size is the sum of the files dir, the cache dir and app_webview next to the
        // files dir, all inside the app's data dir. A total of 0, for example with all three empty
        // or absent, shows "0KB" without formatting.
        long result = 0;
        result += CacheUtils.getFolderSize(getFilesDir());
        result += CacheUtils.getFolderSize(getCacheDir());
        result += CacheUtils.getFolderSize(new File(getFilesDir().getParent() + "/app_webview"));
        String sizeText = "0KB";
        if (result > 0) {
            sizeText = CacheUtils.formatSize(result);
        }
        mTvCache.setText(sizeText);

        try {
            mTvVersion.setText(AppUtils.getVersionName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.my_settings_tv_icon, R.id.my_settings_tv_name, R.id.my_settings_tv_pwd,
            R.id.my_settings_tv_bind, R.id.my_settings_tv_phone, R.id.my_settings_tv_cache,
            R.id.my_settings_tv_about, R.id.my_settings_tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_settings_tv_icon:
                // The picker is a shared instance, so single selection and cropping are set before
                // each launch; 1001 is the request code matched in onActivityResult.
                ImagePicker instance = ImagePicker.getInstance();
                instance.setMultiMode(false);
                instance.setCrop(true);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.my_settings_tv_name:
                UpdateNameActivity.launch(this, name);
                break;
            case R.id.my_settings_tv_pwd:
                // The password editor needs a bound phone; without one only a toast is shown.
                if (TextUtils.isEmpty(phone)) {
                    AxcApplication.showToast("请先绑定手机号");
                } else {
                    UpdatePwdActivity.launch(this, hasPwd);
                }
                break;
            case R.id.my_settings_tv_bind:
                AccountBindActivity.start(this);
                break;
            case R.id.my_settings_tv_phone:
                BindPhoneActivity.start(this);
                break;
            case R.id.my_settings_tv_cache:
                new CommonDialog.Builder(this)
                        .setMessage(getString(R.string.clean_confirm))
                        .setPositiveListener((dialog, which) -> {
                            CacheUtils.clearAllCache();
                            // The label is reset to the zero string rather than measured again
                            // after clearing.
                            mTvCache.setText(getString(R.string.zero_kb));
                            dialog.dismiss();
                        })
                        .setNegativeListener((dialog, which) -> dialog.dismiss())
                        .create().show();
                break;
            case R.id.my_settings_tv_about:
                AxcWebViewActivity.start(this, aboutUrl);
                break;
            case R.id.my_settings_tv_exit:
                confirmLogout();
                break;
        }
    }

    private void confirmLogout() {
        new CommonDialog.Builder(this)
                .setMessage("确认退出当前账号？")
                .setPositiveListener((dialog, which) -> {
                    logout();
                    dialog.dismiss();
                })
                .setNegativeListener((dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Sends the token as member_code with device type "7" and no auth retry. Only on error code 0
     * are the three stored keys removed, the in-memory token, member id and phone emptied, and
     * "exit" posted before the screen finishes; on any failure nothing local changes.
     */
    private void logout() {
        Map<String, String> params = new ArrayMap<>();
        params.put("member_code", mApp.token);
        params.put("device_type", "7");

        mDataLayer.getApi().logout(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(model -> {
                    if (model.mErrorCode == 0) {
                        PreferenceUtils.remove(mApp, "member_id");
                        PreferenceUtils.remove(mApp, "phone");
                        PreferenceUtils.remove(mApp, "username");
                        mApp.token = "";
                        mApp.memberId = "";
                        mApp.phone = "";
                        rxBus.post("exit");
                        finish();
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's own result code is checked first, so the request code is only matched
        // inside that branch.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //图片选择

            if (data != null && requestCode == 1001) {
                // Only the first picked image is used; a null or empty list does nothing.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                if (images != null && images.size() > 0) {
                    String imagePath = images.get(0).path;
                    AppUtils.loadImage(mApp, "file://" + imagePath, mImageView);
                    uploadAvatar(imagePath);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_NAME) { //昵称修改
            if (data != null) {
                changed = true;
                name = data.getStringExtra(EXTRA_NAME);
                mTvName.setText(name);
            }
        } else if (resultCode == RESULT_CHANGED){
            changed = true;
            setResultIfChanged();
            finish();
        }
    }

    /**
     * A path whose file no longer exists is skipped with no message. The multipart body holds a
     * "face" type field and a file part named from the file's own name.
     */
    private void uploadAvatar(String path) {
        File image = new File(path);
        if (image.exists()) {
            Map<String, RequestBody> params = new ArrayMap<>();
            params.put("type", AppUtils.toTextBody("face"));
            params.put(AppUtils.buildFormHeader("file", image.getName()),
                    AppUtils.toImageBody(image));

            mDataLayer.getApi().uploadPicture(params)
                    .retryWhen(AppUtils.retryWithAuthBody(this, params))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                    .doFinally(AppUtils.hideLoading(mFlProgress))
                    .subscribe(image1 -> {
                        if (image1.mErrorCode == 0) {
                            // The address returned by the upload becomes the content saved in the
                            // profile.
                            saveAvatar(image1.mData.mAddr);
                        } else {
                            AppUtils.showServerError(image1);
                        }
                    }, throwable -> {
                        ErrorHandler.handleError(throwable, mApp);
                    });
        }
    }

    /**
     * Saves the uploaded avatar address under "face" with the stored auth fields; changed is set
     * only when the server reports success.
     */
    private void saveAvatar(String content) {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("from", "face");
        params.put("content", content);

        mDataLayer.getApi().changeInfo(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(model -> {
                    if (model.mErrorCode == 0) {
                        changed = true;
                        AxcApplication.showToast("修改成功");
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    /**
     * Without a change no result is set, so the caller gets the activity's default
     * RESULT_CANCELED.
     */
    private void setResultIfChanged() {
        if (changed) {
            setResult(RESULT_CHANGED);
        }
    }

    @Override
    public void onBackClick(View view) {
        // The result must be set before the superclass finishes the screen, or the caller never
        // receives it.
        setResultIfChanged();
        super.onBackClick(view);
    }

    @Override
    public void onBackPressed() {
        // Same ordering as the toolbar back path, so the hardware back key reports the change too.
        setResultIfChanged();
        super.onBackPressed();
    }
}
