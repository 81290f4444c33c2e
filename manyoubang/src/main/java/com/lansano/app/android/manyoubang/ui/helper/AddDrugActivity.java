/*
 * Lets the user enter a drug name, optionally attach a square photo, and submit both to the
 * server. The name arrives in an intent extra, and init places it in the edit text. Tapping the
 * image opens a bottom dialog. Results that come back under albumRequest or cameraRequest go to
 * cropImage, which writes the crop result to photoUri. That result is then decoded into the image
 * view and marked with photoPicked. onAddClick passes the trimmed name to submitDrug, which sends
 * a multipart request tagged logTag, and onDestroy cancels by that same tag.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gun0912.tedpermission.TedPermission;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AddDrugActivity extends GestureActivity {

    /**
     * Tags the submit request this screen queues, so that onDestroy can cancel it by the same
     * value.
     */
    private static final String logTag = LogUtils.makeLogTag(AddCureActivity.class);
    // 药名传入字段
    private static final String drugNameExtra = "drug_name";
    /**
     * ButterKnife.bind fills this in onCreate and the binder's unbind clears it; init and
     * onAddClick read it.
     */
    @Bind(R.id.add_drug_edt)
    EditText edtDrug;
    /**
     * Created on the first image tap and reused for later taps.
     */
    Dialog photoDialog;
    /**
     * Stays null until the first tap has laid out the dialog and attached its button listeners, so
     * that setup runs only once.
     */
    private Window photoWindow;
    @Bind(R.id.add_drug_iv)
    ImageView mImageView;
    // 裁剪图片输出的Uri
    Uri photoUri;
    // Set once a crop result has been written to photoUri on this screen
    private boolean photoPicked;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * caller gets the outcome in its onActivityResult under request code 69.
     */
    public static void start(Context context, String drugName) {
        Intent intent = new Intent(context, AddDrugActivity.class);
        intent.putExtra(drugNameExtra, drugName);
        ((Activity) context).startActivityForResult(intent, 69);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_add_drug);
        // Binding must come before init, because init writes to edtDrug.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag that submitDrug queued its request under.
        mApplication.cancelAll(logTag);
    }

    @Override
    protected void init() {
        String drugName = getIntent().getStringExtra(drugNameExtra);
        // A null or empty extra leaves the field blank; otherwise the cursor is placed after the
        // last character.
        if (!TextUtils.isEmpty(drugName)) {
            edtDrug.setText(drugName);
            edtDrug.setSelection(drugName.length());
        }
        // The same URI serves as the crop output and, for camera results, as the crop input, so it
        // must be set before any photo result arrives.
        photoUri = Uri.fromFile(Environment.getExternalStorageDirectory()).buildUpon().appendPath("/myb_user_face.jpg").build();
    }

    @OnClick(R.id.add_drug_iv)
    public void onImageViewClick() {
        if (null == photoDialog) {
            photoDialog = new AlertDialog.Builder(this).create();
            photoDialog.setCanceledOnTouchOutside(true);
        }
        // The dialog is shown before its window content is replaced, so the custom layout goes in
        // after the dialog's own first-show setup instead of being overwritten by it.
        photoDialog.show();
        if (null == photoWindow) {
            photoWindow = photoDialog.getWindow();
            photoWindow.setContentView(R.layout.common_select_photo_dialog);
            // Makes the dialog a full-width sheet pinned to the bottom, with a transparent
            // background and a push-from-bottom animation.
            WindowManager.LayoutParams params = photoWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            photoWindow.setAttributes(params);
            photoWindow.setGravity(Gravity.BOTTOM);
            photoWindow.setBackgroundDrawableResource(R.color.transparent);
            photoWindow.setWindowAnimations(R.style.anim_push_bottom);
            // 打开摄像头按钮
            View cameraView = photoWindow
                    .findViewById(R.id.my_settings_info_camera);
            // Results reach cropImage only when their activity was launched with cameraRequest or
            // albumRequest, the codes that onActivityResult matches.
            cameraView.setOnClickListener(new CameraClickListener(this));

            // 从相册中选择按钮
            View albumView = photoWindow
                    .findViewById(R.id.my_settings_info_album);
            albumView.setOnClickListener(new AlbumClickListener(this));

            // 取消按钮
            View cancelView = photoWindow
                    .findViewById(R.id.my_settings_info_cancel);
            cancelView.setOnClickListener(new CancelClickListener(this));
        }
    }

    /**
     * 申请摄像头权限
     */
    final void requestCameraPermission() {
        // The listener holds this activity and learns of the grant or denial once check() has
        // asked for the CAMERA permission.
        CameraPermissionListener permissionlistener = new CameraPermissionListener(this);
        new TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setRationaleMessage(getString(R.string.ISTR637))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Request codes matched in onActivityResult. albumRequest and cameraRequest are not private,
     * so other code in the package can launch with them; cropRequest is private to this class.
     */
    final int albumRequest = 0x01;
    final int cameraRequest = 0x02;
    final private int cropRequest = 0x03;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code, which leaves the image and
        // photoPicked unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The album result's data URI names the picked image, which becomes the crop
                // source.
                case albumRequest:
                    // 相册
                    cropImage(data.getData());
                    break;
                // A camera result is read from photoUri rather than from the returned intent.
                case cameraRequest:
                    // 照相机
                    cropImage(photoUri);
                    break;
                // The crop activity wrote its output to photoUri, so the file is read back from
                // there. photoPicked is set once the stream opens, and it tells submitDrug to look
                // for the file.
                case cropRequest:
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(photoUri);
                        photoPicked = true;
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        mImageView.setImageBitmap(bitmap);
                    } catch (OutOfMemoryError | FileNotFoundException | NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the stream whether decoding succeeded or
                        // threw.
                        if (null != in) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the image at imgUri to a crop activity set for a 1:1 aspect and a 500 by 500 JPEG
     * output. With return-data false, the result is written to photoUri instead of coming back
     * inside the intent, and onActivityResult picks it up under cropRequest. If no activity
     * handles the crop action, the exception is printed and nothing else happens.
     */
    private void cropImage(Uri imgUri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP", null);
            intent.setDataAndType(imgUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectY", 1);
            intent.putExtra("aspectX", 1);
            intent.putExtra("outputX", 500);
            intent.putExtra("outputY", 500);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("scaleUpIfNeeded", true);// 取消黑边
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
                    .toString());
            startActivityForResult(intent, cropRequest);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    /**
     * 确认添加按钮点击事件
     */
    @OnClick(R.id.add_drug_tv_add)
    public void onAddClick() {
        // Trimming turns a name made only of spaces into an empty string, which submits nothing
        // and leaves the keyboard open.
        String drugName = edtDrug.getText().toString().trim();
        if (!TextUtils.isEmpty(drugName)) {
            InputMethodManager inputMethodManager = (InputMethodManager) edtDrug.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before submitDrug shows its progress dialog.
            inputMethodManager.hideSoftInputFromWindow(edtDrug.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            submitDrug(drugName);
        }
    }

    /**
     * 提交
     */
    private void submitDrug(String drugName) {
        // deliverError below closes this progress dialog if the request fails.
        super.showProgressDialog();
        // The endpoint is the base URL followed by four string resources, joined with no
        // separator.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss93) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        // The request carries the access key, user id and password held by the application object.
        // It also carries the name under pp58 and a fixed value of 1 under pp4.
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp58), drugName);
        params.put(getString(R.string.pp4), "1");
        // 如果选择图片了，则上传
        File file = null;
        // A photo chosen on this screen whose file exists decides the upload, and the pp91
        // value is "1" when a file is sent and "0" when none is.
        if (photoPicked && null != photoUri) {
            // photoUri is a file URI, so its path is the local file that the crop wrote.
            file = new File(photoUri.getPath());
            // A file deleted since the crop counts as no photo, and the request goes out without
            // one.
            if (!file.exists()) {
                file = null;
            }
        }
        params.put(getString(R.string.pp91), null != file ? "1" : "0");
        // The file, possibly null, is passed along with the pp60 string and the parameters, and a
        // DrugUploadListener holding this activity receives the response.
        MultipartRequest multipartRequest = new MultipartRequest(url, getString(R.string.pp60), file, params, new DrugUploadListener(this)) {
            @Override
            public void deliverError(VolleyError error) {
                closeProgressDialog();
                showShortToast("添加失败，请检查网络");
            }
        };
        // Queuing under logTag lets onDestroy cancel this request if the screen closes first.
        mApplication.addToRequestQueue(multipartRequest, logTag);
    }

}
