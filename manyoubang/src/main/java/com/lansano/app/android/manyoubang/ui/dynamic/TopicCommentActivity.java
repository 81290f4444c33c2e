/*
 * Lets the user write a comment or a forward on a topic, optionally with emoji and one picture,
 * then posts it as a multipart upload. init reads the intent extras and sets up the title, the
 * text and the forward checkbox. The click handlers drive the photo dialog, the @-user picker, the
 * emoji pager and submission. onActivityResult passes picked or captured images to
 * loadSelectedPhoto, which saves a re-decoded copy through FileUtils under the name recorded in
 * picPath; that file is deleted when it is replaced, removed or the activity is destroyed.
 * sendComment reads more extras at send time, and it tags the request with TAG so that onDestroy
 * can cancel it.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;
import com.badoo.mobile.util.WeakHandler;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.EmojiUtil;
import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;
import com.lansano.app.android.manyoubang.view.ResizeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态页面-话题-评论
 */
public class TopicCommentActivity extends BaseActivity {

    @Bind(R.id.topic_comment_tv_title)
    TextView tvTitle;
    @Bind(R.id.topic_comment_edt_content)
    EditText edtContent;
    @Bind(R.id.common_send_cb_forward)
    CheckBox cbForward;

    @Bind(R.id.chat_face_vp)
    ViewPager mViewPager;
    @Bind(R.id.chat_face_dots_ll)
    LinearLayout mDotsLayout;
    @Bind(R.id.topic_comment_emoji_ll)
    LinearLayout llEmoji;
    @Bind(R.id.comment_topic)
    ResizeLayout resizeLayout;
    @Bind(R.id.common_send_iv_emoji)
    ImageView ivEmoji;
    @Bind(R.id.common_send_iv_photo)
    ImageView ivPhoto;

    @Bind(R.id.dynamic_send_iv_pic)
    ImageView ivPic;
    @Bind(R.id.dynamic_send_fl)
    FrameLayout flPic;

    /**
     * Value of the "rid" extra. When it is non-empty in forward mode it prefills the text, and it
     * is always sent as an extra parameter when non-empty.
     */
    private String replyId;

    /**
     * Read back when a REQUEST_TAKE_PHOTO result arrives, and deleted through the content resolver
     * if that capture is cancelled.
     */
    Uri photoUri;
    private final int cameraRequestCode = 1;
    private final int albumRequestCode = 2;
    /**
     * photoDialog and dialogWindow are created on the first photo click and then reused, so the
     * dialog's button listeners are attached only once.
     */
    Dialog photoDialog;
    private Window dialogWindow;

    /**
     * isRefer comes from the "is_refer" extra and selects forward mode. emojiState is read but not
     * written in these methods; a value of 2 makes the photo and emoji handlers toggle the
     * keyboard instead of the panel.
     */
    boolean isRefer;
    int emojiState;

    WeakHandler keyboardHelper;

    /**
     * One page view per emoji page, filled on the first emoji click and handed to the pager
     * adapter.
     */
    private List<View> emojiViews = new ArrayList<>();
    private EmojiVPAdapter emojiAdapter;

    private static final String TAG = LogUtils.makeLogTag(TopicCommentActivity.class);

    /**
     * Request codes matched in onActivityResult; the @-user picker uses 11 separately.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    // 上传文件路径
    private String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and init relies on the bound fields, so
        // these three calls must keep this order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_comment);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        // Every extra is optional: a missing string gives null and a missing is_refer gives false.
        Intent intent = getIntent();
        String userName = intent.getStringExtra("user_name");
        isRefer = intent.getBooleanExtra("is_refer", false);
        replyId = intent.getStringExtra("rid");
        String content = intent.getStringExtra("content");

        cbForward.setChecked(isRefer);
        // 是转发
        if (isRefer) {
            // 有回复的对象
            if (!TextUtils.isEmpty(replyId)) {
                // For example, user_name "u1" and content "hi" give the text "//@u1 :hi".
                edtContent.setText("//@" + userName + " :" + content);
            }
            edtContent.setHint("请输入要发布的内容");
            // In forward mode the checkbox stays checked but is hidden, so it cannot be unticked
            // and sendComment sends "1" for the forward flag.
            cbForward.setVisibility(View.INVISIBLE);
            tvTitle.setText(getString(R.string.ISTR32));
        } else {
            // The plain comment title is formatted with userName as its argument.
            tvTitle.setText(getString(R.string.ISTR390, userName));
        }

        keyboardHelper = new WeakHandler(new KeyboardListener(this));
        resizeLayout.setOnResizeListener(new ResizeListener(this));

    }

    /**
     * 点击照片按钮
     * @param v 当前被点击的View
     */
    @OnClick(R.id.common_send_iv_photo)
    public void onPhotoClick(View v) {
        // 如果正在显示emoji面板，隐藏
        if (llEmoji.getVisibility() == View.VISIBLE) {
            // Opening the photo dialog first hides the emoji panel, or toggles the keyboard when
            // emojiState is 2. Hiding the panel here leaves ivEmoji's tag unchanged.
            llEmoji.setVisibility(View.GONE);
        } else if (emojiState == 2) {
            hideSoftKeyboard();
        }

        if (photoDialog == null) {
            photoDialog = new AlertDialog.Builder(this).create();
            photoDialog.setCanceledOnTouchOutside(true);
        }
        // The window is configured after show(), once the dialog has built its content, so
        // setContentView replaces it. Because dialogWindow is non-null afterwards, this setup runs
        // only on the first show.
        photoDialog.show();
        if (dialogWindow == null) {
            dialogWindow = photoDialog.getWindow();
            dialogWindow.setContentView(R.layout.common_select_photo_dialog);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full width, bottom gravity, a transparent background and a push-from-bottom
            // animation make the dialog slide up from the bottom of the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.anim_push_bottom);
            // 拍照
            dialogWindow.findViewById(R.id.my_settings_info_camera).setOnClickListener(new CameraClickListener(this));
            // 相册
            dialogWindow.findViewById(R.id.my_settings_info_album).setOnClickListener(new AlbumClickListener(this));
            // 取消
            dialogWindow.findViewById(R.id.my_settings_info_cancel).setOnClickListener(new CancelClickListener2(this));
        }
    }

    /**
     * 申请照相权限
     */
    final void requestCameraPermission() {
        // Asks for CAMERA through TedPermission. The result goes to CameraPermissionListener2, and
        // the rationale and denial texts come from resources.
        CameraPermissionListener2 listener = new CameraPermissionListener2(this);
        new TedPermission(this)
                .setPermissionListener(listener)
                .setRationaleMessage(getString(R.string.ISTR637))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(new String[]{Manifest.permission.CAMERA})
                .check();
    }


    /**
     * 点击@按钮
     * @param v 当前被点击的View
     */
    @OnClick(R.id.common_send_iv_at)
    public void onAtClick(View v) {
        // Opens the @-user picker with request code 11; onActivityResult handles its reply only
        // when the result code is 12.
        Intent intent = new Intent(this, AtUserActivity.class);
        intent.putExtra("from_type", "comment");
        startActivityForResult(intent, 11);
    }

    /**
     * 点击表情按钮
     * @param v 当前被点击的View
     */
    @OnClick(R.id.common_send_iv_emoji)
    public void onFaceClick(View v) {

        // Pages and dots are built only on the first click, so later clicks just toggle the panel.
        if (emojiAdapter == null) {
            // 获得表情显示页数
            int pageCount = EmojiUtil.getPageCount(EmojiUtil.emojiResIds.size());
            for (int i = 0; i < pageCount; i++) {
                // 每一页表情
                emojiViews.add(EmojiUtil.createPageView(mApplication, i, edtContent));
                // 添加小圆点表情
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
                mDotsLayout.addView(createDotView(i), params);
            }
            emojiAdapter = new EmojiVPAdapter(emojiViews);
            mViewPager.setAdapter(emojiAdapter);
            // Marks the first dot as selected, which needs at least one page, otherwise
            // getChildAt(0) returns null.
            mDotsLayout.getChildAt(0).setSelected(true);
            mViewPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
        }

        toggleEmojiPanel(llEmoji, ivEmoji);
    }

    /**
     * 表情面板切换
     * @param emojiPanel 表情面板
     * @param emojiBtn 表情按钮
     */
    private void toggleEmojiPanel(LinearLayout emojiPanel, ImageView emojiBtn) {
        // 点击表情，显示表情面板
        if (TextUtils.equals("1", emojiBtn.getTag().toString())) {
            // The button's tag holds the panel state, "1" or "2", and must be set before the first
            // click because getTag().toString() is read. From "1" the tag becomes "2", and
            // setEmojiPanelVisible then shows the panel because it sees "2"; when emojiState is 2,
            // the keyboard is toggled instead.
            emojiBtn.setTag("2");
            if (emojiState == 2) {
                hideSoftKeyboard();
            } else {
                setEmojiPanelVisible(true, emojiPanel, emojiBtn);
            }
        } else {
            // 再次点击，隐藏表情面板
            emojiBtn.setTag("1");
            // A click with tag "2" resets it to "1". The keyboard is toggled instead of hiding the
            // panel only when emojiState is 1, the edit text has focus and the panel is showing.
            if (emojiState == 1 && edtContent.isFocused() && emojiPanel.getVisibility() == View.VISIBLE) {
                hideSoftKeyboard();
            } else {
                // 隐藏表情
                setEmojiPanelVisible(false, emojiPanel, emojiBtn);
            }
        }
    }

    /**
     * 设置表情面板是否可见
     * @param visible 是否可见
     * @param emojiPanel 表情面板
     * @param emojiBtn 表情按钮
     */
    final void setEmojiPanelVisible(Boolean visible, LinearLayout emojiPanel, ImageView emojiBtn) {
        // Shows the panel only when visible is true and the tag is already "2". Every other case,
        // including visible true with tag "1", hides the panel and resets the tag to "1".
        if (visible && TextUtils.equals("2", emojiBtn.getTag().toString())) {
            emojiBtn.setTag("2");
            emojiPanel.setVisibility(View.VISIBLE);
        } else {
            emojiBtn.setTag("1");
            emojiPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 切换软键盘显示状态
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard rather than only hiding it; HIDE_NOT_ALWAYS keeps a
        // keyboard that the user opened explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 创建EMOJI索引View
     * @param position 索引
     * @return EMOJI索引View
     */
    private ImageView createDotView(int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The dot is inflated without a parent and found by face_dot, then its id is replaced so
        // that each dot's id equals its page number.
        ImageView dot = (ImageView) inflater.inflate(R.layout.common_dot_image, null).findViewById(R.id.face_dot);
        dot.setId(position);
        return dot;
    }


    /**
     * 点击提交按钮，提交评论
     * @param v 当前被点击的View
     */
    @OnClick(R.id.topic_comment_tv_submit)
    public void onSubmitClick(View v) {
        // Trimmed, so input of only whitespace counts as empty.
        String commentText = edtContent.getText().toString().trim();

        // Either text or a picture is enough to send. With neither, forward mode still sends the
        // fixed text "转发//", while a plain comment only shows a toast and sends nothing.
        if (TextUtils.isEmpty(commentText) && TextUtils.isEmpty(picPath)) {
            if (isRefer) {
                commentText = "转发//";
                showDialog();
                sendComment(commentText);
            } else {
                showShortToast("请输入评论内容");
            }
        } else {
            // showDialog runs before the request is queued, and deliverError closes that dialog on
            // failure.
            showDialog();
            sendComment(commentText);
        }
    }


    /**
     * 发送评论
     * @param content 评论内容
     */
    private void sendComment(String content) {
        Intent intent = getIntent();
        // These extras are read at send time, not in init; any missing one is put into params as
        // null.
        String topicId = intent.getStringExtra("topic_id");
        String userId = intent.getStringExtra("user_id");
        String groupId = intent.getStringExtra("group_id");
        String orgId = intent.getStringExtra("card_type");
        String typeId = intent.getStringExtra("type_id");
        String comId = intent.getStringExtra("comment_id"); // 父评论的ID

        // The URL is the base URL plus four string resources, and every parameter key also comes
        // from a resource.
        String sendUrl = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss38) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        // The access key, user id and password from the application object are sent with every
        // comment.
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp47), "3");
        params.put(getString(R.string.pp35), orgId);
        params.put(getString(R.string.pp7), userId);
        params.put(getString(R.string.pp50), groupId);
        params.put(getString(R.string.pp11), topicId);
        params.put(getString(R.string.pp12), content);
        params.put(getString(R.string.pp16), typeId);
        // 回复对象
        if (!TextUtils.isEmpty(replyId)) {
            params.put(getString(R.string.pp109), replyId);
        }
        // 父评论ID
        if (!TextUtils.isEmpty(comId)) {
            params.put(getString(R.string.pp71), comId);
        }
        
        // Forward flag: "1" in forward mode with the box checked, "2" for a plain comment with the
        // box checked, "0" otherwise.
        boolean isForward = cbForward.isChecked();
        if (isRefer && isForward) {
            params.put(getString(R.string.pp13), "1");
        } else if (isForward) {
            params.put(getString(R.string.pp13), "2");
        } else {
            params.put(getString(R.string.pp13), "0");
        }

        // file stays null when no picture is chosen and is passed to MultipartRequest as null.
        File file = null;
        if (!TextUtils.isEmpty(picPath)) {
            file = new File(picPath);
        }

        // Success goes to UploadCallback. This override handles only errors: it closes the dialog
        // opened by showDialog and shows a network toast.
        MultipartRequest submitRequest = new MultipartRequest(sendUrl, getString(R.string.pp60), file, params, new UploadCallback(this)) {
            @Override
            public void deliverError(VolleyError error) {
                closeDialog();
                showShortToast("发送失败，请检查网络");
            }
        };
        // The request is tagged with TAG so that cancelAll(TAG) in onDestroy drops it if it is
        // still pending.
        mApplication.addToRequestQueue(submitRequest, TAG);
    }

    /**
     * 回调
     * @param requestCode 请求码
     * @param resultCode 返回结果码
     * @param data 返回的数据Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first, so the @-user branch is reached only when the result
        // is neither RESULT_OK nor RESULT_CANCELED, as with code 12.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_GALLERY:
                    // A gallery result carries the picked image's Uri in data, while a camera
                    // result reuses photoUri.
                    Uri selectPhotoUri = data.getData();
                    loadSelectedPhoto(selectPhotoUri);
                    break;
                case REQUEST_TAKE_PHOTO:
                    loadSelectedPhoto(photoUri);
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // 取消拍照，删除预创建的图片文件
                if (photoUri != null) {
                    // Cancelling the capture removes the entry behind photoUri through the content
                    // resolver.
                    this.getContentResolver().delete(photoUri, null, null);
                }
            }
        } else if (requestCode == 11 && resultCode == 12) { // 选择了@用户
            String userName = data.getStringExtra("user_name");
            String commentStr = edtContent.getText().toString();
            // @的用户不在评论中，追加到评论末尾
            if (!commentStr.contains(userName)) {
                StringBuilder sb = new StringBuilder(commentStr);
                sb.append(" @").append(userName).append(" ");
                edtContent.setText(sb.toString());
                edtContent.setSelection(sb.length());
            }
        }
    }

    /**
     * 加载照片
     *
     * @param sourceFileUri 图片
     */
    private void loadSelectedPhoto(Uri sourceFileUri) {
        try {
            // Resolves the Uri to a file path through the DATA column; loadInBackground runs
            // synchronously on the calling thread.
            String[] proj = {MediaStore.Images.Media.DATA};
            final CursorLoader mCursorLoader = new CursorLoader(this, sourceFileUri, proj, null, null, null);
            Cursor cursor = mCursorLoader.loadInBackground();
            // A null cursor leaves the current picture and picPath unchanged and shows no message.
            if (cursor != null) {
                String uploadFileDir = null;
                try {
                    // 移动到第一行
                    if (cursor.moveToFirst()) {
                        // 根据列获取图片路径
                        uploadFileDir = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    // 关闭游标
                    cursor.close();
                }
                // Decoding takes two passes: the first reads only the bounds so
                // calculateInSampleSize can pick a scale, and the second decodes the bitmap at
                // that scale.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(uploadFileDir, options);
                options.inSampleSize = FileUtils.calculateInSampleSize(options);
                options.inJustDecodeBounds = false;
                Bitmap newBitmap = BitmapFactory.decodeFile(uploadFileDir, options);
                // On a failed decode the previous picture and picPath are left as they were.
                if (newBitmap == null) {
                    showShortToast("获取图片失败");
                    return;
                }
                
                // 删除上一次选择的图片文件
                FileUtils.deleteFile(picPath);

                // The new file is named by the current millisecond count plus ".jpg", inside the
                // ManYouBang folder of external storage.
                String dateStr = String.valueOf(System.currentTimeMillis());
                String directory = "ManYouBang";
                picPath = Environment.getExternalStorageDirectory() + "/" + directory + "/" + dateStr + ".jpg";
                
               // The rotation is read from the source file and applied before saving, so the saved
               // copy carries the rotation the source reports.
               int degree = FileUtils.readPictureDegree(uploadFileDir);
                if (degree != 0) {
                    // 需要旋转图片
                    newBitmap = FileUtils.rotateBitmap(newBitmap, degree);
                }
                FileUtils.saveBitmap(newBitmap, directory, dateStr);
                // The bitmap is recycled right after saving; Picasso loads the preview from the
                // saved file, not from this bitmap.
                newBitmap.recycle();

                // 显示图片
                flPic.setVisibility(View.VISIBLE);
                Picasso.with(mApplication)
                        .load("file://" + picPath)
                        .placeholder(R.drawable.dl_img_loading)
                        .error(R.drawable.dl_img_error)
                        .into(ivPic);
            }
        } catch (OutOfMemoryError | NullPointerException | IllegalArgumentException e) {
            // Out-of-memory, null-pointer and illegal-argument errors from any step above all end
            // in this same toast.
            showShortToast("获取图片失败");
            e.printStackTrace();
        }
    }

    /**
     * 移除图片
     * @param v 当前被点击的View
     */
    @OnClick(R.id.dynamic_send_iv_close)
    public void onCloseClick(View v) {
        // Deletes the saved copy and clears picPath, so a later submit sends no file and needs
        // text or forward mode.
        FileUtils.deleteFile(picPath);
        picPath = null;
        flPic.setVisibility(View.GONE);
    }

    /**
     * 配置改变
     * @param config 配置
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    /**
     * Activity销毁，删除本地临时图片
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the saved copy and cancels requests tagged TAG, so none of them completes after
        // the activity is gone.
        FileUtils.deleteFile(picPath);
        mApplication.cancelAll(TAG);
    }

}
