/*
 * Shows a paged chat history and sends text and picture messages, with an emoji panel and a
 * photo-picking dialog. onCreate inflates the layout, binds the views and calls init, which
 * requests page one, installs the list adapter and the listeners. Every server call is a POST
 * placed on the application's request queue under LOG_TAG, and onDestroy cancels them by that tag.
 * Outgoing messages are added to the adapter before their upload starts, so they appear at once. A
 * picked picture goes from onActivityResult through loadPickedImage to sendPicture, and then
 * through the same sendMessage upload path that text uses.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MyxmMsg;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.EmojiVPAdapter;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.EmojiUtil;
import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.ResizeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天记录展示和发送消息。
 */

public class MYXMActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * This tag names the log source and is also the request-queue tag, which lets onDestroy cancel
     * every request this screen queued.
     */
    static final String LOG_TAG = LogUtils.makeLogTag(MYXMActivity.class);

    /**
     * These carry the same values, 1 and 2, as the private constants that onActivityResult
     * switches on.
     */
    static final int REQUEST_CODE_ALBUM = 1;
    static final int REQUEST_CODE_CAMERA = 2;

    /**
     * These are compile-time constants, which is what lets them serve as case labels in
     * onActivityResult.
     */
    private final int albumRequestCode = 1;
    private final int cameraRequestCode = 2;

    @Bind(R.id.msg_myxm)
    ResizeLayout resizeLayout;
    @Bind(R.id.msg_my_xm_lv)
    ListView mListView;
    @Bind(R.id.msg_myxm_tv_auth)
    TextView tvAuth;
    @Bind(R.id.msg_myxm_ll_guide)
    LinearLayout llGuide;
    @Bind(R.id.msg_myxm_ll_input)
    LinearLayout llInput;
    @Bind(R.id.msg_myxm_edt_content)
    EditText edtContent;
    @Bind(R.id.msg_myxm_iv_emoji)
    ImageView ivEmoji;
    @Bind(R.id.msg_myxm_emoji_ll)
    LinearLayout llEmoji;
    @Bind(R.id.msg_myxm_iv_more)
    ImageView ivMore;
    @Bind(R.id.msg_myxm_tv_send)
    TextView tvSend;

    @Bind(R.id.msg_myxm_swipe_container)
    SwipeRefreshLayout swipeLayout;

    @Bind(R.id.chat_face_vp)
    ViewPager mViewPager;
    @Bind(R.id.chat_face_dots_ll)
    LinearLayout mDotsLayout;

    private EmojiVPAdapter emojiAdapter;
    /**
     * Holds one View per emoji page. onEmojiClick fills it once, and the ViewPager adapter is
     * built from it.
     */
    private List<View> emojiPages = new ArrayList<>();

    private static final int PAGE_START = 1;
    /**
     * The server page to request. It starts at 1, goes up by one on each accepted pull-to-refresh,
     * and goes back to 1 on result code 39.
     */
    int pageNumber = PAGE_START;
    MessageAdapter messageAdapter;

    TranslateAnimation inputAnimation;
    private TranslateAnimation slideAnimation;

    /**
     * Receives keyboard resize events through ResizeListener2 and handles them in
     * KeyboardCallback. keyboardMode is compared with 1 and 2 when deciding whether to toggle the
     * soft keyboard or the emoji panel.
     */
    com.badoo.mobile.util.WeakHandler keyboardHelper;
    int keyboardMode;
    /**
     * Set when a refresh starts a page request, so that a second pull only stops the spinner and
     * does not queue another page. Result 39 clears it.
     */
    boolean loadingMore;

    /*图片选择*/
    Dialog photoDialog;
    private Window dialogWindow;
    /**
     * The camera result is read from this Uri. If the capture is cancelled, its entry is deleted
     * again.
     */
    Uri photoUri; //拍一张用的临时保存路径

    PopupWindow popupMenu;
    private View popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks up views in the
        // content view. init runs last because it uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_myxm);

        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        // The page-one request is queued before the adapter exists. Its response arrives
        // asynchronously to MessagesLoadListener.
        loadMessages();

        messageAdapter = new MessageAdapter(this);
        mListView.setAdapter(messageAdapter);
        // A touch on the list gets the edit text, the emoji panel and the emoji icon, so the
        // listener can act on keyboard and panel together.
        mListView.setOnTouchListener(new HideKeyboardTouchListener(edtContent, new View[]{llEmoji}, new View[]{ivEmoji}));

        initListeners();

        //加载认证状态
        if (TextUtils.isEmpty(mApplication.getAuthState())) {
            loadAuthState();
        }
    }

    private void initListeners() {
        edtContent.addTextChangedListener(new InputTextWatcher(tvSend, ivMore));
        keyboardHelper = new com.badoo.mobile.util.WeakHandler(new KeyboardCallback(this));
        resizeLayout.setOnResizeListener(new ResizeListener2(keyboardHelper));
        swipeLayout.setOnRefreshListener(this);
        // These four colour resources are cycled by the refresh spinner.
        swipeLayout.setColorSchemeResources(R.color.msg_swipe_one, R.color.msg_swipe_two, R.color.msg_swipe_three, R.color.msg_swipe_four);
    }

    @Override
    public void onRefresh() {
        // For example, with pageNumber at 1 a pull asks for page 2 with size 10. A pull during
        // that load only hides the spinner.
        if (!loadingMore) {
            pageNumber++;
            loadingMore = true;
            loadMessages();
        } else {
            swipeLayout.setRefreshing(false);
        }
    }

    private void loadMessages() {
        // The endpoint is the prefix followed by string resources. The other requests here use the
        // same pattern with a different middle segment.
        String tempUrl = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss102) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45),mApplication.getPassword());
        params.put(getString(R.string.pp52), String.valueOf(pageNumber));
        // The page size is sent as the string "10" because every parameter value is a String.
        params.put(getString(R.string.pp53), "10");

        PostRequest req = new PostRequest(tempUrl, params, new MessagesLoadListener(this), new MessagesErrorListener(this));
        mApplication.addToRequestQueue(req, LOG_TAG);
    }

    @OnClick(R.id.msg_myxm_iv_emoji)
    public void onEmojiClick(View view) {
        // The emoji pages are built only on the first click. Each page gets one dot whose id
        // equals its page index, and later clicks skip straight to the toggle.
        if (emojiAdapter == null) {
            int pagesNumber = EmojiUtil.getPageCount(EmojiUtil.emojiResIds.size());
            for (int i = 0; i < pagesNumber; i++) {
                emojiPages.add(EmojiUtil.createPageView(mApplication, i, edtContent));
                // 添加点
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(16, 16);
                mDotsLayout.addView(createDot(i), layoutParams);
            }
            emojiAdapter = new EmojiVPAdapter(emojiPages);
            mViewPager.setAdapter(emojiAdapter);
            // This marks dot 0 to match the pager's first page. It relies on getPageCount
            // returning at least one page, or there is no child 0.
            mDotsLayout.getChildAt(0).setSelected(true);

            mViewPager.setOnPageChangeListener(new EmojiPageChangeListener(mDotsLayout));
        }

        toggleEmojiPanel(llEmoji, ivEmoji);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and leaves the activity only when the panel is
        // already hidden.
        if (llEmoji.getVisibility() == View.VISIBLE) {
            setPanelVisible(false, llEmoji, ivEmoji);
        } else
            super.onBackPressed();
    }

    /**
     * The icon's tag tracks the panel state: "1" is closed and "2" is open, so ivEmoji must carry
     * one of them before the first click. Example: with tag "1" and keyboardMode 2, the tag
     * becomes "2" and only the keyboard is toggled, so the panel is not shown here.
     */
    private void toggleEmojiPanel(LinearLayout panel, ImageView image) {
        if (image.getTag().toString().equals("1")) {
            image.setTag("2");
            if (keyboardMode == 2) {
                toggleSoftInput2();
            } else setPanelVisible(true, panel, image);
        } else {
            image.setTag("1");
            // When closing, the keyboard is toggled only if mode 1, focus in the edit text and a
            // visible panel all hold. Otherwise the panel is hidden directly.
            if (keyboardMode == 1 && edtContent.isFocused()
                    && panel.getVisibility() == View.VISIBLE) {
                toggleSoftInput2();
            } else setPanelVisible(false, panel, image);
        }
    }

    void setPanelVisible(Boolean show, LinearLayout panel, ImageView image) {
        // The panel is shown only when the tag already reads "2". Every other case hides it and
        // resets the tag to "1", so the tag and the visibility stay in step.
        if (show && image.getTag().toString().equals("2")) {
            image.setTag("2");
            panel.setVisibility(View.VISIBLE);
        } else {
            image.setTag("1");
            panel.setVisibility(View.GONE);
        }
        mListView.clearFocus();
        // The scroll is posted so it runs after the visibility change has been laid out.
        mListView.post(new ScrollToBottomTask(this));
    }

    void toggleSoftInput2() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than setting it, which is why
        // callers check keyboardMode first.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 创建点
    private ImageView createDot(int viewId) {
        View layout = LayoutInflater.from(this)
                .inflate(R.layout.common_dot_image, null);
        ImageView imageView =
                (ImageView) layout.findViewById(R.id.face_dot);
        // The id is the page index, counting up from 0.
        imageView.setId(viewId);
        return imageView;
    }

    @OnClick(R.id.msg_myxm_iv_more)
    public void onAddClick(View view) {
        // The emoji panel or the keyboard is closed first, so the photo dialog does not open over
        // either one.
        if (llEmoji.getVisibility() == View.VISIBLE) {
            setPanelVisible(false, llEmoji, ivEmoji);
        } else {
            if (keyboardMode == 2) toggleSoftInput2();
        }

        // The dialog is created once and reused. Its window is filled only after the first show(),
        // so AlertDialog's own layout does not replace the custom content.
        if (photoDialog == null) {
            photoDialog = new AlertDialog.Builder(this).create();
            photoDialog.setCanceledOnTouchOutside(true);
        }
        photoDialog.show();
        if (dialogWindow == null) {
            dialogWindow = photoDialog.getWindow();
            dialogWindow.setContentView(R.layout.common_select_photo_dialog);
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // The window fills the screen width, sits at the bottom with a transparent background
            // and slides in with the push-bottom style.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
            dialogWindow.setGravity(Gravity.BOTTOM);

            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.anim_push_bottom);//添加动画

            //拍一张
            dialogWindow.findViewById(R.id.my_settings_info_camera).setOnClickListener(new CameraClickListener(this));
            //从相册选一张
            dialogWindow.findViewById(R.id.my_settings_info_album).setOnClickListener(new AlbumClickListener(this));
            //取消
            dialogWindow.findViewById(R.id.my_settings_info_cancel).setOnClickListener(new CancelClickListener(this));
        }
    }

    /*拍照*/
    final void requestCameraPermission() {
        // TedPermission asks for CAMERA, showing the rationale and denial strings, and reports the
        // outcome to CameraPermissionListener.
        CameraPermissionListener permissionlistener = new CameraPermissionListener(this);

        new com.gun0912.tedpermission.TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setRationaleMessage(getString(R.string.ISTR637))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(new String[]{Manifest.permission.CAMERA})
                .check();
    }

    @OnClick(R.id.msg_myxm_tv_send)
    public void onSendClick(View view) {
        String content = edtContent.getText().toString();

        /*先显示，然后再请求取返回结果*/
        MyxmMsg item = new MyxmMsg();
        item.mtype = "1";
        item.ispfile = "0";
        item.content = content;
        item.addtime = DateUtils.getCurrentTime();

        messageAdapter.addMessage(item);
        mListView.setSelection(mListView.getCount() - 1);

        sendMessage(content, false);

        // The input is cleared only after its text has been copied into the message and the
        // upload.
        edtContent.setText("");
    }

    private void sendMessage(String content, boolean isPicture) {
        String tempUrl = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss104) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        // For text, file stays null and the content goes into the parameters under the pp58 key.
        // For a picture, content is a local path turned into the File to upload.
        File file = null;

        if (!isPicture) {
            params.put(getString(R.string.pp58), content);
        } else {
            file = new File(content);
        }

        final String replyId = getString(R.string.pp58);
        // Both text and pictures use a MultipartRequest, with the pp58 string as its second
        // argument, and UploadListener gets the response.
        MultipartRequest request = new MultipartRequest(tempUrl, replyId, file, params, new UploadListener(this));
        mApplication.addToRequestQueue(request, LOG_TAG);
    }

    public void onGuideClick(View view) {
        switchLayout(llGuide, llInput);
    }

    /*切换输入状态*/
    public void onInputClick(View view) {
        switchLayout(llInput, llGuide);
    }

    /**
     * Nothing happens unless the layout is visible. The animation is created once with the height
     * at first use, and it gets a new SlideAnimationListener for the current pair on each call.
     * Example: a 120 px layout slides down 120 px over 200 ms.
     */
    private void switchLayout(LinearLayout layOut, LinearLayout otherItem) {
        if (layOut.getVisibility() == View.VISIBLE) {
            if (slideAnimation == null) {
                slideAnimation = new TranslateAnimation(0, 0, 0, layOut.getHeight());
                slideAnimation.setDuration(200);
            }
            slideAnimation.setAnimationListener(new SlideAnimationListener(this, layOut, otherItem));
            layOut.startAnimation(slideAnimation);
        }
    }

    /*规则指引*/
    @OnClick(R.id.msg_myxm_tv_start)
    public void onStartClick(View view) {
        // Each info button sends pp94 "message_sec" with its own pp95 section key: "rules", "faq"
        // or "renzheng".
        loadSection("rules");
    }

    @OnClick(R.id.msg_myxm_tv_cheats)
    public void onCheatsClick(View view) {
        loadSection("faq");
    }

    /*认证*/
    @OnClick(R.id.msg_myxm_tv_auth)
    public void onAuthClick(View view) {
        loadSection("renzheng");
    }

    void showPopupMenu() {
        // The popup content is inflated once. Each of its three items gets its own
        // AuthKindClickListener.
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.msg_myxm_popwindow, null);
            //帮友认证
            popupView.findViewById(R.id.msg_myxm_pop_bangyou).setOnClickListener(new AuthKindClickListener(this));
            //医生认证
            popupView.findViewById(R.id.msg_myxm_pop_doc).setOnClickListener(new AuthKindClickListener(this));
            //机构认证
            popupView.findViewById(R.id.msg_myxm_pop_org).setOnClickListener(new AuthKindClickListener(this));
        }

        if (popupMenu == null) {
            popupMenu = new PopupWindow(popupView, DensityUtils.dip2px(getApplicationContext(), 83), WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupMenu.setFocusable(true);
            popupMenu.setTouchable(true);
            popupMenu.setOutsideTouchable(true);
            // A background drawable is set so the outside-touch setting can dismiss the popup.
            popupMenu.setBackgroundDrawable(new ColorDrawable());
        }
        int[] location = new int[2];
        tvAuth.getLocationOnScreen(location);
        // The popup is placed at tvAuth's screen x and moved up by dip2px(120) from its top.
        popupMenu.showAtLocation(tvAuth, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtils.dip2px(getApplicationContext(), 120));
    }

    private void loadSection(String section) {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss103) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp94), "message_sec");
        params.put(getString(R.string.pp95), section);

        PostRequest req = new PostRequest(url, params, new SectionSuccessListener(this), new SectionErrorListener(this));
        mApplication.addToRequestQueue(req, LOG_TAG);
    }

    @OnClick(R.id.msg_my_xm_tv_setting)
    public void onSettingClick(View view) {
        // The settings screen is started with request code 38. Its result code 39 is handled in
        // onActivityResult whatever the request code is.
        startActivityForResult(new Intent(this, MYXMSettingActivity.class), 38);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For RESULT_OK, the album returns its Uri in data while the camera result is read from
        // photoUri. For example, a cancelled camera request (code 2) deletes the entry at
        // photoUri.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case albumRequestCode:
                    loadPickedImage(data.getData());
                    break;
                case cameraRequestCode:
                    loadPickedImage(photoUri);
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == cameraRequestCode) {
            //拍照取消后，就把临时存储路径的空文件删除
            if (photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
            }
        } else if (resultCode == 39) {
            /*刷新*/
            pageNumber = PAGE_START;
            loadingMore = false;
            messageAdapter.clearMessages();
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void loadPickedImage(Uri imageUri) {
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // The picked Uri is resolved to a file path through the DATA column. The cursor is
            // closed in finally even when the read throws.
            Cursor cursor = new CursorLoader(this, imageUri, filePathColumn, null, null, null).loadInBackground();
            if (cursor != null) {
                String imgPath;
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // If there is no row or no such column, imgPath is null and a toast is shown
                    // instead of a send.
                    imgPath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                } finally {
                    cursor.close();
                }
                if (imgPath == null) {
                    showShortToast("获取图片失败");
                    return;
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the image bounds, so calculateInSampleSize can choose
                // a factor before the second pass decodes scaled pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgPath, options);
                options.inSampleSize = FileUtils.calculateInSampleSize(options);
                options.inJustDecodeBounds = false;
                Bitmap original = null;
                original = BitmapFactory.decodeFile(imgPath, options);

                String fileName = String.valueOf(System.currentTimeMillis());
                // The path here is built from the same "ManYouBang" folder and millisecond name
                // that saveBitmap is given. sendPicture relies on it to point at the saved file.
                String saveDir = Environment.getExternalStorageDirectory() + "/ManYouBang/" + fileName + ".jpg";
                int degree = FileUtils.readPictureDegree(imgPath);
                if (degree != 0) {
                    original = FileUtils.rotateBitmap(original, degree);
                }

                Bitmap resized = FileUtils.saveBitmap(original, "ManYouBang", fileName);
                // The source bitmap is recycled after saving. The saved bitmap's size is read
                // before it too is recycled.
                original.recycle();

                if (resized != null) {
                    int bigWidth = resized.getWidth();
                    int bigHeight = resized.getHeight();
                    resized.recycle();
                    sendPicture(saveDir, bigWidth, bigHeight);
                }
            }
        } catch (OutOfMemoryError | NullPointerException e) {
            showShortToast("获取图片失败");
            e.printStackTrace();
        }
    }

    private void sendPicture(String filePath, int pic_bwidth, int pic_bheight) {
        /*先显示，然后再请求取返回结果*/
        MyxmMsg item = new MyxmMsg();
        // A picture message gets ispfile "1" and carries its local path as content.
        item.mtype = "1";
        item.ispfile = "1";
        item.content = filePath;
        item.addtime = DateUtils.getCurrentTime();
        item.pic_bwidth = pic_bwidth;
        item.pic_bheight = pic_bheight;
        // The preview size is the full size divided by the ratio, and a ratio of 0 becomes 1 to
        // avoid dividing by zero. Example: 1080 by 1920 with ratio 3 gives 360 by 640.
        int scaledSize = FileUtils.getScaleRatio(pic_bwidth);
        if (scaledSize == 0)
            scaledSize = 1;
        item.pic_swidth = pic_bwidth / scaledSize;
        item.pic_sheight = pic_bheight / scaledSize;

        messageAdapter.addMessage(item);
        mListView.setSelection(mListView.getCount() - 1);

        sendMessage(filePath, true);
    }

    /*加载认证状态*/
    private void loadAuthState() {
        // The request sends only the access key and the user id, and AuthSuccessListener gets the
        // response.
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss105) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());

        PostRequest authReq = new PostRequest(url, params, new AuthSuccessListener(this), new AuthErrorListener(this));
        mApplication.addToRequestQueue(authReq, LOG_TAG);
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
        // 取消请求
        mApplication.cancelAll(LOG_TAG);
    }
}
