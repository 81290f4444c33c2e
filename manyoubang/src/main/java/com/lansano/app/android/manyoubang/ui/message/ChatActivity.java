/*
 * Runs one chat room screen. It reads room, user and message ids from the launching Intent and
 * shows stored messages from the local MYB.db database, loading older pages on pull-down. New
 * messages go out over chatConnection as length-prefixed JSON packets. Sent messages are also
 * added to chatAdapter at once, and images and several message kinds additionally call HTTP
 * endpoints through mApplication's request queue, tagged with logTag. The emoji and "more" panels
 * share toggle state kept as "1"/"2" tags on ivEmoji and ivMore together with inputMode.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.content.CursorLoader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.EmojiVPAdapter;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.EmojiUtil;
import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;
import com.lansano.app.android.manyoubang.utils.PackageUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.ScreenUtils;
import com.lansano.app.android.manyoubang.view.ResizeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.msg_chat)
    ResizeLayout resizeLayout;
    @Bind(R.id.msg_chat_title)
    TextView tvTitle;
    @Bind(R.id.msg_chat_lv)
    ListView mListView;
    @Bind(R.id.msg_chat_edt_content)
    EditText edtContent;
    @Bind(R.id.msg_chat_bottom_more)
    LinearLayout llMore;
    @Bind(R.id.chat_face_vp)
    ViewPager mViewPager;
    @Bind(R.id.chat_face_dots_ll)
    LinearLayout mDotsLayout;
    @Bind(R.id.msg_chat_emoji_ll)
    LinearLayout llEmoji;
    @Bind(R.id.msg_chat_tv_send)
    TextView tvSend;
    @Bind(R.id.msg_chat_iv_emoji)
    ImageView ivEmoji;
    @Bind(R.id.msg_chat_iv_more)
    ImageView ivMore;
    @Bind(R.id.msg_chat_swipe_container)
    SwipeRefreshLayout swipeLayout;

    /**
     * Opened in init on MYB.db and used both for paged reads of a room's Chat rows and for saving
     * sent text messages.
     */
    DbUtils dbUtils;

    //每页加载消息的条数
    private static final int PAGE_SIZE = 10;
    //从相册取图片的请求码
    private static final int REQUEST_PICK_IMAGE = 1;
    //从相机取图片的请求码
    static final int REQUEST_CAMERA = 2;

    private static final int REQUEST_PICK_IMAGE_ALT = 1;

    //参数字段
    String userName;
    String objectId;
    /**
     * Forwarded as the type_id extra when room settings are opened.
     */
    String typeId;
    String msgType;
    String roomId;
    /**
     * Comes from the msg_id extra and defaults to 0. When it is non-zero, loadLocalMessages reads
     * the room's whole history in one query and turns pull-to-refresh off, and showPanel delays
     * its scroll.
     */
    int startMsgId;
    /**
     * togglePanel compares this with MODE_EMOJI and MODE_MORE to decide whether to hide the soft
     * keyboard or show a panel.
     */
    int inputMode;
    /**
     * Counts showPanel calls while startMsgId is non-zero. Starting from 0, the first two calls
     * only raise it to 1 and then 2; the third and later calls post the scroll, because nothing
     * resets it.
     */
    private int scrollStep;
    /**
     * The number of newest rows skipped by the paged query. It grows by PAGE_SIZE on each refresh
     * and is set back to 0 when a result code of 42 reloads the list.
     */
    int pageOffset;
    /**
     * The addtime of the newest message that shows a time. markShowTime compares against it to
     * decide whether a new message gets a timestamp.
     */
    private String lastShowTime;
    /**
     * Blocks a second refresh while one page is loading. It is cleared in loadLocalMessages once
     * that page has been read.
     */
    private boolean loadingMore;

    ChatAdapter chatAdapter;
    /**
     * A WeakHandler that wraps KeyboardStateListener. ResizeListener2 receives it, so layout
     * resize events are routed to this handler.
     */
    com.badoo.mobile.util.WeakHandler keyboardWatcher;

    /**
     * Read when the REQUEST_CAMERA result arrives. On a cancelled capture its content entry is
     * deleted.
     */
    Uri cameraUri;

    /**
     * Created lazily on the first showUnreadPopup call and reused after that.
     */
    PopupWindow unreadPopup;

    private View unreadPopupView;

    private CountDownTimer unreadTimer;

    private EmojiVPAdapter emojiAdapter;

    private final int MODE_EMOJI = 1;
    private final int MODE_MORE = 2;

    /**
     * Filled once, on the first emoji click, with one view per emoji page, and then handed to
     * emojiAdapter.
     */
    private List<View> emojiPages = new ArrayList<>();

    /**
     * The socket that sendPacket writes to. sendLoginMessage installs its data callback.
     */
    com.koushikdutta.async.AsyncSocket chatConnection;

    private final String logTag = LogUtils.makeLogTag(ChatActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, because init uses the bound views straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_chat);
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void init() {
        // Clears every notification this app has posted, not only those for this room.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
        Intent intent = getIntent();
        roomId = intent.getStringExtra("room_id");
        userName = intent.getStringExtra("user_name");
        objectId = intent.getStringExtra("object_id");
        msgType = intent.getStringExtra("msg_type");
        startMsgId = intent.getIntExtra("msg_id", 0);
        // The adapter has to be attached before loadLocalMessages, which inserts rows into
        // chatAdapter's list. loadLocalMessages also issues the room-info request.
        chatAdapter = new ChatAdapter(this);
        mListView.setAdapter(chatAdapter);
        mListView.setOnTouchListener(new HideKeyboardTouchListener(edtContent, new View[]{llEmoji, llMore}, new View[]{ivEmoji, ivMore}));
        dbUtils = DbUtils.create(this, "MYB.db");
        loadLocalMessages();
        startLoadHistory();
        initListeners();
        //设置下拉刷新的监听器
        swipeLayout.setOnRefreshListener(this);
        //设置刷新进度条的颜色变化，主要在刷新的时候显示
        swipeLayout.setColorSchemeResources(R.color.msg_swipe_one, R.color.msg_swipe_two, R.color.msg_swipe_three, R.color.msg_swipe_four);
        // The user-info request is made only when no face is cached in mApplication.
        if (TextUtils.isEmpty(mApplication.getFace())) {
            requestUserInfo();
        }
    }

    private void requestUserInfo() {
        // The endpoint is the ApiConfig base followed by string resources. Every request in this
        // class is queued under logTag, so the cancelAll in onDestroy drops it.
        String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss105)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        UserInfoSuccessListener successListener = new UserInfoSuccessListener(this);
        UserInfoErrorListener errorListener = new UserInfoErrorListener(this);
        PostRequest request = new PostRequest(url, params, successListener, errorListener);
        mApplication.addToRequestQueue(request, logTag);
    }

    /**
     * Sends the access key, user id, password and roomId. loadLocalMessages calls it at its end,
     * so each refresh asks for room info again.
     */
    private void loadRoomInfo() {
        String url = ApiConfig.ApiConfig + getString(R.string.murl)
                + getString(R.string.im) + getString(R.string.ss109)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp25), roomId);
        RoomInfoSuccessListener successListener = new RoomInfoSuccessListener(this);
        RoomInfoErrorListener errorListener = new RoomInfoErrorListener(this);
        PostRequest request = new PostRequest(url, params, successListener, errorListener);
        mApplication.addToRequestQueue(request, logTag);
    }

    /**
     * Pages are read newest first, then reversed and inserted at the head of the list. Example
     * with 25 stored rows, ids 1 to 25: offset 0 returns 25..16 and shows 16..25. A refresh at
     * offset 10 returns 15..6, which goes in front. Offset 20 returns 5..1; since 5 is less than
     * PAGE_SIZE, pull-to-refresh is turned off.
     */
    private void loadLocalMessages() {
        try {
            List<Chat> msgList;
            if (startMsgId == 0) {
                msgList = dbUtils.findAll(Selector.from(Chat.class)
                        .where("roomid", "=", roomId).orderBy("id", true).limit(PAGE_SIZE).offset(pageOffset));
            } else {
                // With a starting message id the whole history is loaded in one query with no
                // limit, so paging is switched off.
                swipeLayout.setEnabled(false);
                msgList = dbUtils.findAll(Selector.from(Chat.class)
                        .where("roomid", "=", roomId).orderBy("id", true));
            }
            if (msgList != null) {
                int count = msgList.size();
                if (count > 0) {
                    // The query orders by id descending, so reversing puts the page in
                    // chronological order before it is prepended.
                    Collections.reverse(msgList);
                    chatAdapter.getList().addAll(0, msgList);
                    chatAdapter.notifyDataSetChanged();
                    // After the reverse, the last element is the newest row of the page. Because
                    // the check runs only while lastShowTime is empty, only the first page loaded
                    // sets it.
                    if (TextUtils.isEmpty(lastShowTime)) {
                        Chat msg = msgList.get(count - 1);
                        if (msg != null) {
                            lastShowTime = msg.addtime;
                        }
                    }
                    if (loadingMore) {
                        loadingMore = false;
                        swipeLayout.setRefreshing(false);
                        // Selecting index count keeps the previous top message in view, since it
                        // now sits right after the count rows just inserted.
                        mListView.setSelection(count);
                    } else {
                        if (startMsgId == 0) {
                            mListView.setSelection(count);
                        }
                    }
                    // A short page means the oldest row has been reached, so further pull-downs
                    // are blocked.
                    if (count < PAGE_SIZE) {
                        swipeLayout.setEnabled(false);
                    }
                } else {
                    // An empty page ends the refresh spinner and disables pulling.
                    loadingMore = false;
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setEnabled(false);
                }
            }
            // This runs whether or not rows were found, but it is skipped when the query throws
            // DbException.
            loadRoomInfo();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        if (!loadingMore) {
            // The offset is advanced before the query. Example: 0 becomes 10, so the next ten
            // older rows are read.
            pageOffset += PAGE_SIZE;
            loadingMore = true;
            loadLocalMessages();
        } else {
            // A pull that arrives while a page is still loading only stops the spinner.
            swipeLayout.setRefreshing(false);
        }
    }

    final void startLoadHistory() {
        LoadHistoryTask historyTask = new LoadHistoryTask(this);
        historyTask.execute();
    }

    final void sendLoginMessage() {
        // The login packet carries the device type, protocol version, user id, room id, password
        // and access key. Gson leaves out fields that are null.
        Chat loginMsg = new Chat();
        loginMsg.type = "login";
        loginMsg.devtype = "3";
        loginMsg.version = "1";
        loginMsg.userid = mApplication.getUserId();
        loginMsg.roomid = roomId;
        loginMsg.pwd = mApplication.getPassword();
        loginMsg.ak = mApplication.getAccessKey();
        String jsonMsg = new com.google.gson.Gson().toJson(loginMsg);
        // The reader is in place before the login goes out, or what the server sends at once is lost.
        chatConnection.setDataCallback(new LoginSendCallback(this));
        sendPacket(jsonMsg);
    }

    //先写入长度头，再写入消息体
    void sendPacket(String jsonMsg) {
        // getBytes uses the platform default charset, which is UTF-8 on Android. The length header
        // therefore counts bytes, not characters: a single Chinese character adds 3. The header is
        // written with no callback, and only the body write reports through PacketSendCallback.
        byte[] bytes = jsonMsg.getBytes();
        com.koushikdutta.async.Util.writeAll(chatConnection, PackageUtils.intToBytes(bytes.length), null);
        com.koushikdutta.async.Util.writeAll(chatConnection, bytes, new PacketSendCallback(this));
    }

    private void initListeners() {
        // InputTextWatcher receives tvSend and ivMore, so typing can update both controls.
        edtContent.addTextChangedListener(new InputTextWatcher(tvSend, ivMore));
        keyboardWatcher = new com.badoo.mobile.util.WeakHandler(new KeyboardStateListener(this));
        resizeLayout.setOnResizeListener(new ResizeListener2(keyboardWatcher));
    }

    @OnClick(R.id.msg_chat_tv_setting)
    public void onSettingClick(View view) {
        // The result of this request is handled in onActivityResult by result code, not by request
        // code 41.
        Intent intent = new Intent(this, RoomSettingsActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("type_id", typeId);
        startActivityForResult(intent, 41);
    }

    @OnClick(R.id.msg_chat_iv_more)
    public void onAddClick(View view) {
        togglePanel(llMore, llEmoji, ivMore);
    }

    @OnClick(R.id.msg_chat_iv_emoji)
    public void onEmojiClick(View view) {
        // The pages and dots are built only once. Each dot is 16 by 16 pixels, and getChildAt(0)
        // relies on at least one page having been created.
        if (emojiAdapter == null) {
            int pagecount = EmojiUtil.getPageCount(EmojiUtil.emojiResIds.size());
            for (int i = 0; i < pagecount; i++) {
                View emojiPage = EmojiUtil.createPageView(mApplication, i, edtContent);
                emojiPages.add(emojiPage);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
                mDotsLayout.addView(createDotView(i), params);
            }
            emojiAdapter = new EmojiVPAdapter(emojiPages);
            mViewPager.setAdapter(emojiAdapter);
            mDotsLayout.getChildAt(0).setSelected(true);
            // EmojiPageChangeListener receives the dots layout, so changing pages can update the
            // selected dot.
            mViewPager.setOnPageChangeListener(new EmojiPageChangeListener(mDotsLayout));
        }
        togglePanel(llEmoji, llMore, ivEmoji);
    }

    @Override
    public void onBackPressed() {
        // An open panel is closed before the activity itself is. Setting the tag back to "1" makes
        // the next toggle treat the panel as closed.
        if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
            ivEmoji.setTag("1");
        } else if (llMore.getVisibility() == View.VISIBLE) {
            llMore.setVisibility(View.GONE);
            ivMore.setTag("1");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tag "1" on the button means its panel is closed and "2" means it is open. If the other panel
     * is open, the two are swapped without touching the tags. Example: the emoji button has tag
     * "1", llMore is hidden and inputMode is MODE_EMOJI, so the tag becomes "2" and
     * showPanel(true) makes llEmoji visible. The button's tag must be set before the first click,
     * or toString throws.
     */
    private void togglePanel(LinearLayout show, LinearLayout hide, ImageView imageView) {
        if (hide.getVisibility() == View.VISIBLE) {
            hide.setVisibility(View.GONE);
            show.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals("1", imageView.getTag().toString())) {
                imageView.setTag("2");
                // In MODE_MORE the keyboard is hidden instead of the panel being shown directly.
                if (inputMode == MODE_MORE) {
                    hideSoftInput();
                } else {
                    showPanel(true, show, imageView);
                }
            } else {
                imageView.setTag("1");
                // A second tap while the keyboard mode is emoji, the input has focus and the panel
                // is visible hides the keyboard instead of hiding the panel.
                if (inputMode == MODE_EMOJI && edtContent.isFocused()
                        && show.getVisibility() == View.VISIBLE) {
                    hideSoftInput();
                } else {
                    showPanel(false, show, imageView);
                }
            }
        }
    }

    void showPanel(Boolean isShow, LinearLayout show, ImageView imageView) {
        // The panel becomes visible only when isShow is true and the tag is already "2". Any other
        // case hides it and resets the tag to "1".
        if (!isShow || !imageView.getTag().toString().equals("2")) {
            imageView.setTag("1");
            show.setVisibility(View.GONE);
        } else {
            imageView.setTag("2");
            show.setVisibility(View.VISIBLE);
        }
        // The scroll runnable is posted after clearFocus, so it runs once the visibility change
        // has been laid out.
        if (startMsgId == 0 || scrollStep == 2) {
            mListView.clearFocus();
            mListView.post(new ShowPanelRunnable(this));
        } else {
            scrollStep++;
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles the input method: it hides the keyboard only when the keyboard
        // is showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private ImageView createDotView(int i) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated with no parent, so its own layout parameters are dropped.
        // onEmojiClick supplies a fixed size when it adds the dot.
        ImageView dotView = (ImageView) inflater.inflate(R.layout.common_dot_image, null).findViewById(R.id.face_dot);
        // The dot's id is set to its page index.
        dotView.setId(i);
        return dotView;
    }

    @OnClick(R.id.msg_chat_tv_send)
    public void onSendClick(View v) {
        try {
            String content = edtContent.getText().toString();
            // The input is cleared before sending, so text is lost if sending throws. Any
            // exception is printed rather than shown to the user.
            edtContent.setText("");
            if (PackageUtils.shouldSendViaApi(content)) {
                sendTextViaApi(content);
            } else {
                sendTextMessage(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The packet is serialized before markShowTime and before the user, face and room fields are
     * set. Those fields are therefore left out of the JSON but kept in the displayed and saved
     * copy.
     */
    void sendTextMessage(String content) throws DbException {
        Chat msg = new Chat();
        msg.type = "normalmsg";
        msg.msgtype = "1";
        msg.content = content;
        msg.addtime = DateUtils.getCurrentTime();
        sendPacket(new com.google.gson.Gson().toJson(msg));
        markShowTime(msg);
        msg.userid = mApplication.getUserId();
        msg.username = mApplication.getUsername();
        msg.face = mApplication.getFace();
        msg.roomid = roomId;
        chatAdapter.add(msg);
        chatAdapter.notifyDataSetChanged();
        mListView.setSelection(chatAdapter.getCount() - 1);
        // The save happens after sending and display. A DbException reaches onSendClick's catch
        // with the message already sent and on screen.
        dbUtils.save(msg);
    }

    private void markShowTime(Chat msg) {
        // A time is shown when none has been shown yet or when DateUtils.isOverInterval reports
        // the gap since lastShowTime as too long. lastShowTime then moves to now.
        if (TextUtils.isEmpty(lastShowTime)
                || DateUtils.isOverInterval(lastShowTime)) {
            msg.isShowTime = "1";
            lastShowTime = DateUtils.getCurrentTime();
        }
    }

    private void sendTextViaApi(String content) {
        String url = ApiConfig.ApiConfig + getString(R.string.murl)
                + getString(R.string.ss139)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp114), content);
        // The original content goes to the success listener, because this path does not add the
        // message to the list itself.
        TextSendSuccessListener successListener = new TextSendSuccessListener(this, content);
        TextSendErrorListener errorListener = new TextSendErrorListener(this);
        PostRequest request = new PostRequest(url, params, successListener, errorListener);
        mApplication.addToRequestQueue(request, logTag);
    }

    @OnClick(R.id.msg_chat_iv_pz)
    public void onPZClick(View view) {
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        // TedPermission shows ISTR637 as the rationale and ISTR642 on denial. The result is
        // handled by CameraPermissionListener2.
        CameraPermissionListener2 permissionListener = new CameraPermissionListener2(this);
        new com.gun0912.tedpermission.TedPermission(this)
                .setPermissionListener(permissionListener)
                .setRationaleMessage(getString(R.string.ISTR637))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(new String[]{"android.permission.CAMERA"})
                .check();
    }

    @OnClick(R.id.msg_chat_iv_tp)
    public void onTPClick(View view) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the choice to images that can be opened
        // as a stream. The returned Uri arrives under REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @OnClick(R.id.msg_chat_iv_mp)
    public void onMPClick(View view) {
        Intent intent = new Intent(this, SelectUserActivity.class);
        // The selection comes back with result code 18 and is sent as msgtype "5".
        startActivityForResult(intent, 17);
    }

    @OnClick(R.id.msg_chat_iv_cure_drug)
    public void onDrugClick(View view) {
        Intent intent = new Intent(this, SelectCureDrugActivity.class);
        // The selection comes back with result code 14, and its type_id chooses msgtype "3" or
        // "4".
        startActivityForResult(intent, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is dispatched by request code. Result codes 42, 14 and 18 are matched on their
        // own, whatever the request code was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    Uri uri = data.getData();
                    sendImageFromUri(uri);
                    break;
                case REQUEST_CAMERA:
                    sendImageFromUri(cameraUri);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == REQUEST_CAMERA) {
                if (cameraUri != null) {
                    ContentResolver cr = getContentResolver();
                    // A cancelled capture removes the content entry that cameraUri points to.
                    cr.delete(cameraUri, null, null);
                }
            }
        } else if (resultCode == 42) {
            // Result 42 reloads from the first page: the offset is reset and the list cleared
            // before reading again.
            pageOffset = 0;
            chatAdapter.clear();
            chatAdapter.notifyDataSetChanged();
            loadLocalMessages();
        } else if (resultCode == 14) {
            String objectId = data.getStringExtra("cure_id");
            String typeId = data.getStringExtra("type_id");
            // Example: type_id "1" gives msgtype "3", which goes to sendObjectMessage. Any other
            // value gives "4", which goes to sendShareMessage.
            String msgtype = TextUtils.equals("1", typeId) ? "3" : "4";
            sendMessageByType(msgtype, objectId);
        } else if (resultCode == 18) {
            String objectId = data.getStringExtra("user_id");
            sendMessageByType("5", objectId);
        }
    }

    /**
     * The file path is read from the _data column. The image is decoded twice: once for bounds
     * only, so FileUtils.calculateInSampleSize can pick a sample size, and once for real. A null
     * cursor ends the method with no message.
     */
    private void sendImageFromUri(Uri uri) {
        try {
            String[] filePathColumns = {"_data"};
            CursorLoader loader = new CursorLoader(this, uri, filePathColumns, null, null, null);
            Cursor cursor = loader.loadInBackground();
            String imagePath;
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex("_data");
                    imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                } finally {
                    cursor.close();
                }
                if (imagePath == null) {
                    ChatActivity.this.showShortToast("获取图片失败");
                    return;
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                Bitmap rawBmp = BitmapFactory.decodeFile(imagePath, opts);
                opts.inSampleSize = FileUtils.calculateInSampleSize(opts);
                opts.inJustDecodeBounds = false;
                rawBmp = BitmapFactory.decodeFile(imagePath, opts);
                String timeStamp = String.valueOf(System.currentTimeMillis());
                // savePath is built apart from FileUtils.saveBitmap, from the same folder name and
                // timestamp, so both must change together.
                String savePath = Environment.getExternalStorageDirectory() + "/ManYouBang/" + timeStamp + ".jpg";
                int degree = FileUtils.readPictureDegree(imagePath);
                if (degree != 0) {
                    rawBmp = FileUtils.rotateBitmap(rawBmp, degree);
                }
                Bitmap bmp = FileUtils.saveBitmap(rawBmp, "ManYouBang", timeStamp);
                // The bitmap's size is read before recycling, and recycling frees its memory
                // before the upload starts.
                rawBmp.recycle();
                if (bmp != null) {
                    int bmpWidth = bmp.getWidth();
                    int bmpHeight = bmp.getHeight();
                    bmp.recycle();
                    sendImageMessage(savePath, bmpWidth, bmpHeight);
                }
            }
        } catch (OutOfMemoryError | NullPointerException e) {
            ChatActivity.this.showShortToast("获取图片失败");
            e.printStackTrace();
        }
    }

    /**
     * Image messages are not written to the socket here. They are displayed and then uploaded, and
     * ImageUploadListener handles the upload's result.
     */
    private void sendImageMessage(String imagePath, int bmpWidth, int bmpHeight) {
        Chat msg = new Chat();
        msg.type = "normalmsg";
        msg.msgtype = "2";
        msg.userid = mApplication.getUserId();
        msg.username = mApplication.getUsername();
        msg.picaddr = imagePath;
        msg.addtime = DateUtils.getCurrentTime();
        msg.pic_bwidth = bmpWidth;
        msg.pic_bheight = bmpHeight;
        int ratio = FileUtils.getScaleRatio(bmpWidth);
        // A ratio of 0 is replaced by 1 so the division cannot throw. Example: a width of 1200
        // with a ratio of 4 gives a small width of 300.
        if (ratio == 0) {
            ratio = 1;
        }
        msg.pic_swidth = bmpWidth / ratio;
        msg.pic_sheight = bmpHeight / ratio;
        chatAdapter.add(msg);
        chatAdapter.notifyDataSetChanged();
        mListView.setSelection(chatAdapter.getCount() - 1);
        uploadImage(imagePath);
    }

    void sendMessageByType(String msgtype, String objectid) {
        String content = "";
        Chat msg = new Chat();
        msg.type = "normalmsg";
        msg.msgtype = msgtype;
        msg.content = content;
        msg.objectid = objectid;
        msg.addtime = DateUtils.getCurrentTime();
        // As in sendTextMessage, the packet goes out before the user, face, room and show-time
        // fields are filled in.
        sendPacket(new com.google.gson.Gson().toJson(msg));
        msg.userid = mApplication.getUserId();
        msg.face = mApplication.getFace();
        msg.username = mApplication.getUsername();
        msg.roomid = roomId;
        markShowTime(msg);
        // Types "7" and "8" share one handler. Any other msgtype sends the packet but makes no
        // HTTP call.
        switch (msgtype) {
            case "3":
                sendObjectMessage(msg, objectid);
                break;
            case "4":
                sendShareMessage(msg, objectid);
                break;
            case "8":
                sendTypedMessage(msg, msgtype, objectid);
                break;
            case "7":
                sendTypedMessage(msg, msgtype, objectid);
                break;
            case "5":
                sendDrugMessage(msg, objectid);
                break;
            case "9":
                sendRoomEvent(msg, objectid);
                break;
        }
    }

    private void sendRoomEvent(Chat msg, String objectid) {
        String url = ApiConfig.ApiConfig + getString(R.string.murl)
                + getString(R.string.im) + getString(R.string.ss18)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // objectid goes under the pp25 key, the same key loadRoomInfo uses for roomId.
        params.put(getString(R.string.pp25), objectid);
        TypedMessageSuccessListener successListener = new TypedMessageSuccessListener(this, msg);
        TypedMessageErrorListener errorListener = new TypedMessageErrorListener(this);
        PostRequest request = new PostRequest(url, params, successListener, errorListener);
        mApplication.addToRequestQueue(request, logTag);
    }

    private void sendTypedMessage(Chat msg, String msgtype, String objectid) {
        String url = ApiConfig.ApiConfig + getString(R.string.murl)
                + getString(R.string.ss137) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // The parameter key for objectid depends on the type: "7" uses pp55 and "8" uses pp109.
        if (TextUtils.equals("7", msgtype)) {
            params.put(getString(R.string.pp55), objectid);
        } else if (TextUtils.equals("8", msgtype)) {
            params.put(getString(R.string.pp109), objectid);
        }
        PraiseSuccessListener successListener = new PraiseSuccessListener(this, msgtype, msg);
        PraiseErrorListener errorListener = new PraiseErrorListener(this);
        PostRequest request = new PostRequest(url, params, successListener, errorListener);
        mApplication.addToRequestQueue(request, logTag);
    }

    final void sendDrugMessage(Chat msg, String objectid) {
        String url = ApiConfig.ApiConfig + getString(R.string.murl)
                + getString(R.string.ss116) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp83), objectid);
        DrugSuccessListener successListener = new DrugSuccessListener(this, msg);
        DrugErrorListener errorListener = new DrugErrorListener(this);
        PostRequest request = new PostRequest(url, params, successListener, errorListener);
        mApplication.addToRequestQueue(request, logTag);
    }

    final void sendShareMessage(Chat msg, String objectid) {
        String url = ApiConfig.ApiConfig + getString(R.string.murl)
                + getString(R.string.ss73) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        // Only the access key and objectid are sent; no user id is included.
        params.put(getString(R.string.pp64), objectid);
        ShareSuccessListener successListener = new ShareSuccessListener(this, msg);
        ShareErrorListener errorListener = new ShareErrorListener(this);
        PostRequest request = new PostRequest(url, params, successListener, errorListener);
        mApplication.addToRequestQueue(request, logTag);
    }

    final void sendObjectMessage(Chat msg, String objectid) {
        String url = ApiConfig.ApiConfig + getString(R.string.murl)
                + getString(R.string.ss69) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        // Uses the same pp64 key as sendShareMessage but a different endpoint resource.
        params.put(getString(R.string.pp64), objectid);
        ObjectSuccessListener successListener = new ObjectSuccessListener(this, msg);
        ObjectErrorListener errorListener = new ObjectErrorListener(this);
        PostRequest request = new PostRequest(url, params, successListener, errorListener);
        mApplication.addToRequestQueue(request, logTag);
    }

    private void uploadImage(String uploadpath) {
        String url = ApiConfig.ApiConfig + getString(R.string.murl)
                + getString(R.string.im) + getString(R.string.ss41)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        File file = new File(uploadpath);
        // If the file does not exist nothing is queued, and the message stays in the list.
        if (file.exists()) {
            ImageUploadListener successListener = new ImageUploadListener(this);
            MultipartRequest request = new MultipartRequest(url, getString(R.string.pp60), file, params, successListener);
            mApplication.addToRequestQueue(request, logTag);
        }
    }

    void showUnreadPopup(int unreadCount) {
        // The view and its text are built only on the first call. Later calls keep the first
        // unreadCount in both the label and the click listener.
        if (unreadPopupView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            unreadPopupView = inflater.inflate(R.layout.msg_chat_pop_unread, null);
            TextView tv = (TextView) unreadPopupView.findViewById(R.id.msg_chat_pop_unread);
            tv.setText(getString(R.string.ISTR420, unreadCount));
            tv.setOnClickListener(new UnreadPopupClickListener(this, unreadCount));
        }
        if (unreadPopup == null) {
            unreadPopup = new PopupWindow(unreadPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            unreadPopup.setFocusable(true);
            unreadPopup.setTouchable(true);
            unreadPopup.setOutsideTouchable(true);
            unreadPopup.setAnimationStyle(R.style.anim_pop_chat);
            unreadPopup.setBackgroundDrawable(new ColorDrawable());
        }
        // The x position is the screen width minus the popup view's width, and the y position is
        // 100 dp converted to pixels.
        unreadPopup.showAtLocation(findViewById(R.id.msg_chat), Gravity.NO_GRAVITY, ScreenUtils.getScreenWidth(mApplication) - unreadPopupView.getWidth(), DensityUtils.dip2px(getApplicationContext(), 100.0F));
        // Each call starts a new 5-second timer with 1-second ticks and keeps only the newest one
        // in unreadTimer for onDestroy to cancel.
        unreadTimer = new UnreadPopupTimer(this, 5000L, 1000L).start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    /**
     * Sends closemsg before closing chatConnection. If chatConnection was never assigned,
     * the NullPointerException is caught after the requests have been cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (unreadTimer != null) {
                unreadTimer.cancel();
            }
            // Cancels every request this class queued under logTag.
            mApplication.cancelAll((Object) logTag);
            Chat msg = new Chat();
            msg.type = "closemsg";
            msg.roomid = roomId;
            msg.devtype = "3";
            msg.version = "1";
            msg.addtime = DateUtils.getCurrentTime();
            sendPacket(new com.google.gson.Gson().toJson(msg));
            chatConnection.close();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
