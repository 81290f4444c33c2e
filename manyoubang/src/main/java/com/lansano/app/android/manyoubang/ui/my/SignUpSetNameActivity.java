/*
 * Lets the user set a display name and optionally an avatar photo. On creation it takes diseaseId
 * from the saved state or the launching intent and queues a "getphoto" request. Tapping the avatar
 * opens a bottom dialog for camera or album. Either result goes through the system crop action,
 * which writes a 500×500 JPEG to imageUri, and a decoded crop sets iconChanged. Next skips
 * straight to SignUpSetSexActivity when neither name nor photo changed; otherwise it uploads the
 * name, plus the photo when one was set, as a multipart "savephoto" request.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gun0912.tedpermission.TedPermission;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SignUpSetNameActivity extends BaseActivity {

    private static final String TAG = LogUtils.makeLogTag(SignUpSetNameActivity.class);

    @Bind(R.id.sign_up_set_name_sv)
    ScrollView mScrollView;
    @Bind(R.id.sign_up_set_name_rl_topic)
    RelativeLayout rlTopic;
    @Bind(R.id.sign_up_set_name_iv)
    ImageView ivTopicIcon;
    @Bind(R.id.sign_up_set_name_tv)
    TextView tvTitle;
    @Bind(R.id.sign_up_set_name_tv_content)
    TextView tvContent;
    @Bind(R.id.sign_up_set_name_tv_num)
    TextView tvNum;
    @Bind(R.id.sign_up_set_name_tv_hint)
    TextView tvHint;
    @Bind(R.id.sign_up_set_name_tv_name_failed)
    TextView tvFailed;
    @Bind(R.id.sign_up_set_name_iv_icon)
    ImageView ivIcon;
    @Bind(R.id.sign_up_set_name_edt_name)
    EditText edtName;

    /**
     * Window of the photo dialog, kept so its layout and button listeners are installed only on
     * the first show.
     */
    private Window window;
    /**
     * Arrives as the intent extra "disease_id", survives recreation through onSaveInstanceState,
     * and is forwarded to the next screen.
     */
    String diseaseId;

    /**
     * Set only after a cropped image was decoded into ivIcon. It forces a save in onNextClick even
     * when the name is unchanged, and decides whether saveUserName may attach the file.
     */
    private boolean iconChanged;
    /**
     * Request codes that onActivityResult uses to tell album, camera and crop results apart.
     */
    final int REQUEST_ALBUM = 1;//相册
    final int REQUEST_CAMERA = 2;//相机
    final int REQUEST_CROP = 3;//裁剪
    Dialog dialog;
    /**
     * One file location is shared by the camera result, the crop output and the upload, so each
     * step reads what the previous one wrote.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sign_up_set_name);
        ButterKnife.bind(this);
        // After recreation the saved copy is used; a fresh launch reads the id from the intent.
        if (savedInstanceState != null) {
            diseaseId = savedInstanceState.getString("disease_id");
        } else {
            diseaseId = getIntent().getStringExtra("disease_id");
        }
        init();
    }

    @Override
    protected void init() {
        // The uri is a fixed file under external storage, so every run overwrites the same image.
        imageUri = Uri.fromFile(Environment.getExternalStorageDirectory())
                .buildUpon()
                .appendPath("/myb_user_face.jpg")
                .build();
        loadUserInfo();
    }


    private void loadUserInfo() {
        // The progress dialog is shown before queuing. The request is tagged with TAG so onDestroy
        // can cancel it.
        showProgressDialog();
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp6), diseaseId);
        // The action sent is "getphoto"; the reply goes to UserInfoSuccessListener or
        // UserInfoErrorListener.
        params.put(getString(R.string.pp4), "getphoto");
        PostRequest postRequest = new PostRequest(
                url, params,
                new UserInfoSuccessListener(this),
                new UserInfoErrorListener(this));
        mApplication.addToRequestQueue(postRequest, TAG);
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.sign_up_set_name_iv_icon)
    public void onIconClick(View view) {
        // The dialog is created once and reused on later taps; touching outside it cancels it.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
        // Content is set after show() because an AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier. The null check limits this setup to the
        // first tap.
        if (window == null) {
            window = dialog.getWindow();
            window.setContentView(R.layout.common_select_photo_dialog);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width, bottom gravity, a transparent background and a push-from-bottom
            // animation make the dialog appear as a sheet sliding up from the screen edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.anim_push_bottom);
            // Each button gets a listener holding this activity; what camera, album and cancel
            // actually do lives in those listener classes.
            window.findViewById(R.id.my_settings_info_camera).setOnClickListener(new CameraClickListener(this));
            window.findViewById(R.id.my_settings_info_album).setOnClickListener(new AlbumClickListener(this));
            window.findViewById(R.id.my_settings_info_cancel).setOnClickListener(new CancelClickListener(this));
        }
    }

    /**
     * Checks the CAMERA runtime permission through TedPermission, showing the rationale string
     * before asking and the denied string after a refusal. The outcome is passed to
     * CameraPermissionListener.
     */
    final void requestCameraPermission() {
        CameraPermissionListener permissionlistener = new CameraPermissionListener(this);
        new TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setRationaleMessage(getString(R.string.ISTR637))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(Manifest.permission.CAMERA).check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of the camera, album or crop
        // leaves the current avatar and iconChanged unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // An album pick is cropped from the uri the picker returned, while a camera result
                // is cropped from imageUri.
                case REQUEST_ALBUM:
                    //相册选择
                    cropImage(data.getData());
                    break;
                case REQUEST_CAMERA:
                    //相机拍照
                    cropImage(imageUri);
                    break;
                case REQUEST_CROP:
                    Bitmap bitmap;
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(imageUri);
                        bitmap = BitmapFactory.decodeStream(in);
                        ivIcon.setImageBitmap(bitmap);
                        iconChanged = true;
                    } catch (OutOfMemoryError | FileNotFoundException | NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed whether or not decoding succeeded.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Asks the system crop activity for a 1:1 region scaled to 500×500 and saved as JPEG into
     * imageUri. With return-data false, the result comes back through that file rather than inside
     * the result intent. The crop's own completion then arrives as REQUEST_CROP.
     */
    private void cropImage(Uri o) {
        try {
            startActivityForResult(
                    new Intent("com.android.camera.action.CROP", null)
                            .setDataAndType(o, "image/*")
                            .putExtra("crop", "true")
                            .putExtra("aspectY", 1)
                            .putExtra("aspectX", 1)
                            .putExtra("outputX", 500)
                            .putExtra("outputY", 500)
                            .putExtra("scale", true)
                            .putExtra("return-data", false)
                            .putExtra("noFaceDetection", true)
                            .putExtra("scaleUpIfNeeded", true)
                            .putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                            .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()), REQUEST_CROP);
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

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.sign_up_set_name_tv_back)
    public void onPreviousClick(View view) {
        finish();
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.sign_up_set_name_tv_next)
    public void onNextClick(View view) {
        // The name is trimmed, so input made only of spaces counts as empty and shows the error
        // instead of saving.
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showNameError("起一个好听的名字吧~");
            return;
        }
        // A name equal to the one stored under "set_user_name", with no new photo, sends nothing
        // and moves to the sex step with the same diseaseId. For example, stored "abc", typed "
        // abc " and an untouched avatar skips the save.
        if (TextUtils.equals((String)PrefsUtils.get(mApplication, "set_user_name", ""), name)
                && !iconChanged) {
            Intent intent = new Intent(this, SignUpSetSexActivity.class);
            intent.putExtra("disease_id", diseaseId);
            startActivity(intent);
        } else {
            saveUserName(name);
        }
    }

    private void saveUserName(final String name) {
        showProgressDialog();
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // The action is "savephoto", and the name is sent under pp44 whether or not a photo is
        // attached.
        params.put(getString(R.string.pp4), "savephoto");
        params.put(getString(R.string.pp44), name);
        // The image is attached only if a new photo was set and the file exists. The flag sent
        // with it is "1" with a file and "0" without.
        File imageFile = null;
        if (imageUri != null && iconChanged) {
            imageFile = new File(imageUri.getPath());
            if (!imageFile.exists()) {
                imageFile = null;
            }
        }
        params.put(getString(R.string.pp91), imageFile == null ? "0" : "1");
        // The file, or null when none is attached, goes under the pp60 part name. On success,
        // SaveNameSuccessListener receives the name that was sent.
        MultipartRequest postRequest = new MultipartRequest(
                url,
                getString(R.string.pp60),
                imageFile,
                params,
                new SaveNameSuccessListener(this, name)) {
            // Errors are handled inline by overriding deliverError: the progress dialog is closed
            // and a network-failure toast is shown, leaving the user on this screen to try again.
            @Override
            public void deliverError(VolleyError error) {
                closeProgressDialog();
                showShortToast("保存失败，请检查网络");
            }
        };
        mApplication.addToRequestQueue(postRequest, TAG);
    }

    final void showNameError(final String msg) {
        // Only a GONE label is made visible. The text is replaced on every call, so the latest
        // message is shown.
        if (tvFailed.getVisibility() == View.GONE) {
            tvFailed.setVisibility(View.VISIBLE);
        }
        tvFailed.setText(msg);
        // shake the error text horizontally
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(tvFailed, "translationX", new float[]{0.0F, 10.0F, -10.0F, 0.0F}).setDuration(200L).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores diseaseId so onCreate can restore it when the activity is recreated.
        outState.putString("disease_id", diseaseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with TAG, the tag every request here is queued with, so replies
        // are not delivered to a destroyed activity.
        mApplication.cancelAll(TAG);
    }
}
