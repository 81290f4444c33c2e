/*
 * Finishes a sign-up begun on an earlier screen by collecting a nickname, a password, a sex and an
 * optional avatar, then posting them as one multipart request. The extras read in init choose the
 * branch that onSubmitClick and submitRegistration take, and a phone number takes priority over an
 * email. An avatar goes through the bottom dialog opened by onIconClick, then the camera or the
 * album, then the system crop screen. onActivityResult then loads the cropped file at photoUri
 * into ivIcon. saveUserInfo stores an account in the application object and in the local user
 * table.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.UserManager;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 完善信息
 */
public class SettingsInfoActivity extends GestureActivity {

    private static final String TAG = LogUtils.makeLogTag(SettingsInfoActivity.class);
    
    /**
     * The crop output is written to this file name under external storage, and the upload reads
     * the same file back through photoUri.
     */
    private static final String PHOTO_FILE_NAME = "/myb_user_face.jpg";

    @Bind(R.id.settings_info_iv_icon)
    ImageView ivIcon;

    @Bind(R.id.settings_info_edt_name)
    EditText edtName;

    @Bind(R.id.settings_info_ll_pwd)
    LinearLayout llPwd;

    @Bind(R.id.settings_info_edt_pwd)
    EditText edtPwd;

    @Bind(R.id.settings_info_rg_sex)
    RadioGroup rgSex;

    /**
     * The registration data from the earlier screen is read from intent extras in init. Whichever
     * of phoneNumber or email is non-empty selects the flow.
     */
    String phoneNumber;
    private String authCode;
    private String email;
    String pwd;
    
    /**
     * Built lazily both here and in onActivityResult, so it is set even when onIconClick did not
     * run in this activity instance.
     */
    Uri photoUri;
    // set once a cropped photo was shown, so only a photo picked now is uploaded
    private boolean photoChanged;
    /**
     * The dialog and its window are kept, so the bottom sheet is set up on the first click only
     * and is reused after that.
     */
    Dialog photoDialog;
    private Window photoWindow;

    /**
     * onActivityResult uses these codes to tell the album pick, the camera shot and the crop
     * result apart.
     */
    final int REQUEST_ALBUM = 1;
    final int REQUEST_CAMERA = 2;
    private final int REQUEST_CROP = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_settings_info);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone_number");
        authCode = intent.getStringExtra("authCode");
        email = intent.getStringExtra("email");
        pwd = intent.getStringExtra("pwd");

        // In the email flow the password arrives in the pwd extra, so the password row is hidden.
        if (!TextUtils.isEmpty(email)) {
            llPwd.setVisibility(View.GONE);
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.settings_info_iv_icon)
    public void onIconClick(View v) {
    	if (photoUri == null) {
            photoUri = Uri.fromFile(Environment.getExternalStorageDirectory()).buildUpon().appendPath(PHOTO_FILE_NAME).build();
        }
    	
    	if (photoDialog == null) {
            photoDialog = new AlertDialog.Builder(this).create();
            photoDialog.setCanceledOnTouchOutside(true);
        }

        // The window content is set only after the first show(), so the AlertDialog does not swap
        // in its own layout over it.
        photoDialog.show();

        if (photoWindow == null) {
        	photoWindow = photoDialog.getWindow();
        	photoWindow.setContentView(R.layout.my_settings_info_select_photo);

            WindowManager.LayoutParams params = photoWindow.getAttributes();
            // The width is set to match the parent and the gravity to the bottom, so the picker
            // appears as a full-width sheet along the screen's lower edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            photoWindow.setAttributes(params);
            photoWindow.setGravity(Gravity.BOTTOM);
            photoWindow.setBackgroundDrawableResource(R.color.transparent);
            photoWindow.setWindowAnimations(R.style.anim_push_bottom);
            
            // Each listener gets this activity, so it can start the camera or the album for the
            // request codes above.
            photoWindow.findViewById(R.id.my_settings_info_camera).setOnClickListener(new CameraClickListener(this));
            photoWindow.findViewById(R.id.my_settings_info_album).setOnClickListener(new AlbumClickListener(this));
            photoWindow.findViewById(R.id.my_settings_info_cancel).setOnClickListener(new CancelClickListener(this));
        }
    }

    @OnClick(R.id.settings_info_tv_submit)
    public void onSubmitClick(View v) {
        String userName = edtName.getText().toString();
        String password = edtPwd.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            showShortToast("给自己起个亮堂堂的名字吧");
            return;
        }

        // The checks run in order: empty, then too short. For example, the password "abc12" has 5
        // characters and gets the six-digit toast.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (TextUtils.isEmpty(password)) {
                showShortToast("密码不能为空");
                return;
            }

            if (password.length() < 6) {
                showShortToast("密码不能少于六位");
                return;
            }
            
            // The sex code is "0" when no button is checked, "1" for male and "2" for female.
            String sex = "0";
            switch (rgSex.getCheckedRadioButtonId()) {
                case R.id.settings_info_rb_male:
                    sex = "1";
                    break;
                case R.id.settings_info_rb_female:
                    sex = "2";
                    break;
            }

            submitRegistration(userName, password, sex);
            
        } else if (!TextUtils.isEmpty(email)) {
            // This branch checks the pwd extra, not the hidden field. submitRegistration then
            // sends that extra, so the typed text passed along is not used.
            if (TextUtils.isEmpty(pwd)) {
                showShortToast("密码不能为空");
                return;
            }

            if (pwd.length() < 6) {
                showShortToast("密码不能少于六位");
                return;
            }

            String sex = "0";
            switch (rgSex.getCheckedRadioButtonId()) {
                case R.id.settings_info_rb_male:
                    sex = "1";
                    break;
                case R.id.settings_info_rb_female:
                    sex = "2";
                    break;
            }

            submitRegistration(userName, password, sex);
        }
    }

    private void submitRegistration(final String userName, final String pwd, final String sex) {
        // The soft keyboard is closed before the progress dialog appears.
        InputMethodManager imm = (InputMethodManager) edtPwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtPwd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        
        showDialog();
        
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss101) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        // A LinkedHashMap iterates in insertion order, so the parameters go out in the order they
        // are put.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp44), userName);

        if (!TextUtils.isEmpty(phoneNumber)) {
            params.put(getString(R.string.pp45), pwd);
            params.put(getString(R.string.pp110), authCode);
            params.put(getString(R.string.pp2), phoneNumber);
        } else if (!TextUtils.isEmpty(email)) {
            // The parameter pwd shadows the field, so the qualified name is needed to send the
            // password from the intent extra.
            params.put(getString(R.string.pp45), SettingsInfoActivity.this.pwd);
            params.put(getString(R.string.pp46), email);
        }

        params.put(getString(R.string.pp62), mApplication.getChannel());

        params.put(getString(R.string.pp47), "3");
        params.put(getString(R.string.pp48), sex);
        params.put(getString(R.string.pp91), "1");

        params.put(getString(R.string.pp41), mApplication.getLongitude());
        params.put(getString(R.string.pp42), mApplication.getLatitude());
        
        // Only upload the picked photo if the file is really there
        File originFile = null;
        // A file is attached only after a crop succeeded in this session. A missing file drops the
        // attachment, and the next icon tap rebuilds photoUri.
        if (photoUri != null && photoChanged) {
            File file = new File(photoUri.getPath());
            if (file.exists()) {
                originFile = file;
            } else {
            	photoUri = null;
            }
        }

        // originFile stays null when there is no usable photo. The response listener gets the
        // password, name and sex so it can store them. The deliverError override closes the
        // progress dialog before showing the network toast.
        MultipartRequest request = new MultipartRequest(url, getString(R.string.pp60), originFile, params, new SignUpResponseListener(this, pwd, userName, sex)) {
            @Override
            public void deliverError(VolleyError error) {
                closeDialog();
                showShortToast("发送失败，请检查网络");
            }
        };
        // Tagging the request with TAG lets onDestroy cancel it when the screen closes.
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * Resumes push work, marks the application as logged in, then overwrites the single user row
     * where mid is '0' with the new account. The email is cleared, and the face comes from the
     * application object. UserManager is refreshed last, after the row is written.
     */
    final void saveUserInfo(String userid, String username, String password, String sex, String province_name, String city_name) {
        PushManager.resumeWork(mApplication);

        mApplication.setUserId(userid);
        mApplication.setPassword(password);
        mApplication.setIsLogin("1");

        DatabaseHelper helper = new DatabaseHelper(this, "/data/data/com.lansano.app.android.manyoubang/data/userinfo.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        String loginSql = "UPDATE user SET userid=?, username=?, pwd=?, face=?, email='', sex=?, province_name=?, city_name=?, islogin='1' WHERE mid='0'";
        db.execSQL(loginSql, new Object[]{userid, username, password, mApplication.getFace(), sex, province_name, city_name});
        db.close();

        UserManager.getInstance().refresh(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoUri is rebuilt here too, because a camera or crop result can reach a recreated
        // activity whose field is still null.
        if (photoUri == null) {
            photoUri = Uri.fromFile(Environment.getExternalStorageDirectory()).buildUpon().appendPath(PHOTO_FILE_NAME).build();
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // An album pick is cropped from the content URI it returned. A camera shot is
                // cropped from the file at photoUri.
                case REQUEST_ALBUM:
                    Uri uri = data.getData();
                    cropImage(uri);
                    break;
                case REQUEST_CAMERA:
                    cropImage(photoUri);
                    break;
                case REQUEST_CROP:
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(photoUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        ivIcon.setImageBitmap(bitmap);
                        // The flag is set only after the decode succeeds. A missing file or an
                        // out-of-memory error leaves it as it was, so no unseen photo is uploaded.
                        photoChanged = true;
                    
                    } catch (OutOfMemoryError | FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed in every case, including after a decode failure.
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
     * Asks the system crop screen for a 1:1, 500 by 500 JPEG written to photoUri. With return-data
     * false, the bitmap is not sent back in the intent, so the REQUEST_CROP branch reads it from
     * the file.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP", null);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);//是否去除面部检测
        intent.putExtra("scaleUpIfNeeded", true);// 黑边
        intent.putExtra("output", this.photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any sign-up request still queued under this screen's tag.
        mApplication.cancelAll(TAG);
    }
}
