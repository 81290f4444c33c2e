/*
 * Screen that shows a chat group's settings and sends the user's edits to the server. `onCreate`
 * inflates the layout, binds views, and calls `init`, which shows a progress dialog, queues the
 * room-info request and wires the four toggle listeners. Edits flow out in two ways. Clicks open
 * sub-screens with `startActivityForResult`, and `onActivityResult` dispatches on the returned
 * result code to update fields, labels and requests. Other clicks post directly for clearing
 * history, exiting, reporting or changing attributes. Every request carries `roomId` and is tagged
 * with `LOG_TAG`, so `onDestroy` can cancel whatever is still pending.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.squareup.picasso.Picasso;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.entity.RoomUser;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.ShareFriendActivity;
import com.lansano.app.android.manyoubang.ui.find.JoinRoomWayActivity;
import com.lansano.app.android.manyoubang.ui.find.SelectLabelActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RoomSettingsActivity extends BaseActivity {

    /**
     * Doubles as the request-queue tag, which lets `onDestroy` cancel every request this screen
     * queued.
     */
    private static final String LOG_TAG = LogUtils.makeLogTag(RoomSettingsActivity.class);
    @Bind(R.id.find_room_settings_tv_name) TextView tvName;
    @Bind(R.id.find_room_settings_tv_creator) TextView tvCreator;
    @Bind(R.id.find_room_settings_tv_count_user) TextView tvCountUser;
    @Bind(R.id.find_room_settings_tb_allow_nation) ToggleButton tbAllowNation;
    @Bind(R.id.find_room_settings_tb_link) ToggleButton tbLink;
    @Bind(R.id.find_room_settings_tb_close_remind) ToggleButton tbCloseRemind;
    @Bind(R.id.find_room_settings_tb_top) ToggleButton tbTop;
    @Bind(R.id.find_room_settings_ll) LinearLayout llUsers;
    @Bind(R.id.find_room_settings_tv_share_link) TextView tvShareLink;
    @Bind(R.id.find_room_settings_tv_label) TextView tvLabel;
    @Bind(R.id.find_room_settings_tv_city) TextView tvCity;
    @Bind(R.id.find_room_settings_tv_info) TextView tvInfo;
    @Bind(R.id.find_room_settings_ll_info) LinearLayout llInfo;
    @Bind(R.id.find_room_settings_tv_way) TextView tvWay;
    @Bind(R.id.find_room_settings_rl_allow_nation) RelativeLayout rlAllowNation;
    @Bind(R.id.find_room_settings_rl_link) RelativeLayout rlLink;
    @Bind(R.id.find_room_settings_tv_report) TextView tvReport;
    @Bind(R.id.find_room_settings_btn_exit) Button btnExit;
    @Bind(R.id.find_room_settings_tv_share_code) TextView tvCode;
    /**
     * Read from the launching intent in `loadRoomInfo` and sent in nearly every request. `init`
     * must therefore run before any of the click handlers.
     */
    String roomId;
    /**
     * Also read from the intent. `renderUsers` shows the invite and remove icons only when this is
     * empty or "1".
     */
    String typeId;
    String roomName;
    String roomInfo;
    String joinRoomWay;
    String qrCode;
    String roomFace;
    String creatorId;
    String creatorName;
    // 当前用户的头像
    String creatorFace;
    /**
     * Sent as "1" or "0" with every setting update, and it decides whether the add and remove
     * icons appear in the member row.
     */
    boolean isManager;
    /**
     * Joins tag ids and tag names when a label result is turned into a request value and display
     * text.
     */
    private static final String LIST_SEPARATOR = ",";
    /**
     * These five keys are looked up in `labels` in this fixed order, so the joined ids always
     * follow key 1 to key 5, whatever the map's own iteration order.
     */
    final private static String LABEL_KEY_1 = "健康";
    final private static String LABEL_KEY_2 = "生活1";
    final private static String LABEL_KEY_3 = "生活2";
    final private static String LABEL_KEY_4 = "运动1";
    final private static String LABEL_KEY_5 = "运动2";
    /**
     * Null until a changed label result arrives. Until then `onLabelClick` also passes the label
     * text as currently shown.
     */
    private HashMap<String, RoomLabel> labels;
    @Bind(R.id.find_room_settings_sv)
    ScrollView svContent;
    @Bind(R.id.find_room_settings_hsv)
    HorizontalScrollView svUsers;
    // 举报
    Dialog reportDialog;
    private Window reportWindow;
    /**
     * Same lazy, one-time setup as the report dialog, tracked by `cityWindow`.
     */
    Dialog cityDialog;
    private Window cityWindow;
    boolean isLoading;

    /**
     * The layout must be set before `ButterKnife.bind`, which looks views up in it. `init` comes
     * last because it uses the bound toggle buttons.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_room_settings);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The progress dialog is shown before the request is queued, so it is already visible while
     * the room info loads.
     */
    @Override protected void init() {
        showProgressDialog();
        loadRoomInfo();
        tbAllowNation.setOnClickListener(new AllowNationToggleListener(this));
        tbLink.setOnClickListener(new LinkToggleListener(this));
        tbCloseRemind.setOnClickListener(new CloseRemindToggleListener(this));
        tbTop.setOnClickListener(new TopToggleListener(this));
    }
    /**
     * 加载群组信息
     */
    private void loadRoomInfo(){
        // Both extras are read fresh from the intent, so each is null if the caller did not supply
        // it.
        Intent intent = this.getIntent();
        roomId = intent.getStringExtra("room_id");
        typeId=intent.getStringExtra("type_id");
        // URLs here are the server base followed by string-resource path segments. Only the
        // segment before the two trailing tags changes between endpoints.
        String url = ApiConfig.SERVER_URL + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss121)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        // This read sends only the access key, user id and room id, unlike the update calls, which
        // also send the stored password.
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp25), roomId);
        PostRequest request = new PostRequest(url, params, new LoadRoomInfoSuccessListener(this),
                new LoadRoomInfoErrorListener(this));
        // Queued under `LOG_TAG` so that `onDestroy` can cancel it if the screen closes first.
        mApplication.addToRequestQueue(request, LOG_TAG);
    }

    // 对相关的TextView 添加箭头
    void setArrowDrawables(TextView... textViews) {
        // Only the end drawable is set, to the right arrow. Passing 0 for the other three
        // positions clears them.
        for (TextView textView : textViews) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_right,
                    0);
        }
    }
    /**
     * 输出群组用户的界面
     * @param users 群组用户列表
     * @param isRemove 传给删除成员监听器的标志
     * @param isEnthusiastic 为 true 时也显示邀请按钮
     * */
    void renderUsers(ArrayList<RoomUser> users, boolean isRemove,boolean isEnthusiastic) {
        // Example: icons are 50dp square with a 15dp right margin, converted to pixels for this
        // device. The one params object is shared by every member icon and by the add and remove
        // icons.
        int iconSize = DensityUtils.dip2px(getApplicationContext(), 50);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        params.setMargins(0, 0, DensityUtils.dip2px(getApplicationContext(), 15), 0);
        LayoutInflater inflater = LayoutInflater.from(this);
        ImageView iv;
        for (RoomUser mUsers : users) {
            // Inflating with `llUsers` as parent but not attached gives the container the parent's
            // layout params type. `setLayoutParams` then replaces those with the shared size.
            FrameLayout container = (FrameLayout) inflater.inflate(R.layout.msg_room_setting_icon,
                    llUsers, false);
            iv = (ImageView) container.findViewById(R.id.find_room_settings_iv_icon);
            // Avatar URL is `IMAGE_URL` plus the member's `face` path, with the loading image
            // shown until Picasso finishes and the error image shown on failure.
            Picasso.with(mApplication).load(ApiConfig.IMAGE_URL + mUsers.face)
                    .placeholder(R.drawable.dl_img_loading)
                    .error(R.drawable.dl_img_error)
                    .into(iv);
            if (TextUtils.equals(mUsers.userid, mApplication.getUserId())) {
                creatorFace = mUsers.face;
            }
            // The tag keeps the member's user id on the image view itself.
            iv.setTag(mUsers.userid);
            container.setLayoutParams(params);
            // Icons are appended to whatever is already in `llUsers`; this method removes nothing
            // first.
            llUsers.addView(container);
        }
        // 添加总的点击事件
        llUsers.setOnClickListener(new UserListClickListener(this, users));
        // Example: `typeId` "2" skips both the invite and the remove icons even for a manager,
        // while null or "1" lets the flags below decide.
        if (TextUtils.isEmpty(typeId) || TextUtils.equals("1", typeId)) {
            // 如果isEnthusiastic = true,就直接显示
            if (isManager||isEnthusiastic) {
                // 邀请群成员
                ImageView add = new ImageView(this);
                add.setImageResource(R.drawable.user_add);
                add.setLayoutParams(params);
                llUsers.addView(add);
                add.setOnClickListener(new AddUserClickListener(this));
            }
            // Added after the invite icon, so the row order is members, then invite, then remove.
            // Only managers get it, whatever `isEnthusiastic` says.
            if (isManager) {
                // 删除群成员
                ImageView remove = new ImageView(this);
                remove.setImageResource(R.drawable.user_del);
                remove.setLayoutParams(params);
                llUsers.addView(remove);
                remove.setOnClickListener(new RemoveUserClickListener(this, users, isRemove));
            }
        }
    }
    /**
     * 绑定用户的图片UI，设置点击事件的监听
     * @param iv 用户的图像框
     * @param user 用户信息
     * */
    void bindUserClick(ImageView iv, RoomUser user) {
        // Makes the icon visible and attaches a listener that carries this one member.
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(new UserIconClickListener(this, user));
    }
    /**
     * 更新群组基本信息
     * @param atrribute 修改后的信息
     * @param setType 修改的类型
     * */
    void updateRoomAttribute(String atrribute, String setType) {
        // Sends the new attribute text with the stored password. `setType` is not sent and only
        // goes to the success listener.
        String url = ApiConfig.SERVER_URL + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss122)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp25), roomId);
        params.put(getString(R.string.pp107), atrribute);
        PostRequest request = new PostRequest(url, params, new UpdateAttributeSuccessListener(
                this, setType), new UpdateAttributeErrorListener(this));
        mApplication.addToRequestQueue(request, LOG_TAG);
    }
    /**
     * 更新群组设置请求
     * @param setType 修改的类型
     * @param typeId 修改后的值
     * */
    final void updateRoomSetting(String setType, String typeId) {
        // The `typeId` parameter shadows the field of the same name, so the value sent is the
        // argument and not the intent's type id. Callers here pass "4" with joined tag ids and
        // "10" with the join-way code.
        String url = ApiConfig.SERVER_URL + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss21)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp25), roomId);
        // The manager flag goes as a string, "1" for managers and "0" otherwise.
        params.put(getString(R.string.pp28), isManager ? "1" : "0");
        params.put(getString(R.string.pp29), setType);
        params.put(getString(R.string.pp30), typeId);
        PostRequest request = new PostRequest(url, params, new UpdateSettingSuccessListener(this,
                setType), new UpdateSettingErrorListener(this));
        mApplication.addToRequestQueue(request, LOG_TAG);
    }

    /**
     * `onActivityResult` switches on the result code, not the request code. The new name therefore
     * comes back under result 40, regardless of this request code 32.
     */
    @OnClick(R.id.find_room_settings_tv_name)
    public void onRoomNameClick(View v){
        Intent i = new Intent(this,RoomUpdateNameActivity.class);
        i.putExtra("room_id",roomId);
        i.putExtra("room_name",roomName);
        // 请求跳转到下一界面
        startActivityForResult(i, 32);
    }
    /**
     * 查看群主详细信息的界面
     * */
    @OnClick(R.id.find_room_settings_tv_creator)
    public void onUseeClick(View v){
        // Opens the creator's home page with the creator id and name, which are null until set
        // elsewhere.
        Intent i = new Intent(this, HomepageActivity.class);
        i.putExtra("user_id", creatorId);
        i.putExtra("user_name", creatorName);
        this.startActivity(i);
    }
    /**
     * 点击分享群链接按钮，跳转到分享界面
     * */
    @OnClick(R.id.find_room_settings_tv_share_link)
    public void onShareLinkClick(View v){
        // Shares the room by id, with message type "9".
        Intent i = new Intent(this,ShareFriendActivity.class);
        i.putExtra("object_id",roomId);//群信息
        i.putExtra("msg_type", "9");
        this.startActivity(i);
    }
    /**
     * 点击分享二维码按钮，跳转到二维码界面
     * */
    @OnClick(R.id.find_room_settings_tv_share_code)
    public void onCodeClick(View v){
        // Passes the stored QR code, room face and name. Any of them may still be null at this
        // point.
        Intent i = new Intent(this, QRCodeActivity.class);
        i.putExtra("qr_code",qrCode);
        i.putExtra("room_face",roomFace);
        i.putExtra("room_name",roomName);
        this.startActivity(i);
    }
    /**
     * 点击群组标签信息，实际是跳转到标签编辑界面
     * */
    @OnClick(R.id.find_room_settings_tv_label)
    public void onLabelClick(View v){
        // Request 26 returns result 27. When `labels` is still null, the label text as displayed
        // is sent too, so the picker has the current selection to work from.
        Intent i = new Intent(this, SelectLabelActivity.class);
        i.putExtra("label",labels);
        if (labels == null) {
            i.putExtra("label_str",tvLabel.getText().toString());
        }
        i.putExtra("type","update");
        this.startActivityForResult(i, 26);
    }
    /**
     * 点击群组所在城市信息，弹出城市选择框
     * */
    @OnClick(R.id.find_room_settings_tv_city)
    public void onCityClick(View v){
        // Opens the city picker, which is built on the first call only.
        showCityPicker();
    }
    /**
     * 点击进入群组的方式信息，跳转到加入方式选择界面
     * */
    @OnClick(R.id.find_room_settings_tv_way)
    public void onWayClick(View v){
        // Request 44 returns result 45, which carries the chosen join way.
        Intent i = new Intent(this, JoinRoomWayActivity.class);
        i.putExtra("type","room_settings");
        i.putExtra("join_room_way",joinRoomWay);
        this.startActivityForResult(i, 44);
    }
    // 群简介
    final void openInfoEditor() {
        // Reuses request code 32. The edited description returns under result 43, so the name and
        // description results stay apart.
        Intent i = new Intent(this, RoomUpdateInfoActivity.class);
        i.putExtra("room_id",roomId);
        i.putExtra("room_info",roomInfo);
        this.startActivityForResult(i, 32);
    }
    /**
     * The server request is only queued, and the local delete below runs at once. Local history is
     * therefore removed even if the server request later fails.
     */
    @OnClick(R.id.find_room_settings_tv_clean_msg)
    public void onCleanClick(View v){
        // 清空聊天记录
        String url = ApiConfig.SERVER_URL + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss125)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp25), roomId);
        PostRequest request = new PostRequest(url, params, new CleanMsgSuccessListener(this),
                new CleanMsgErrorListener(this));
        mApplication.addToRequestQueue(request, LOG_TAG);
        // 清空本地的聊天记录
        try {
            // Deletes every `Chat` row whose `roomid` equals this room in "MYB.db". A
            // `DbException` is only printed, and the click returns normally.
            DbUtils.create(this, "MYB.db").delete(Chat.class,
                    WhereBuilder.b("roomid", "=", roomId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.find_room_settings_tv_report)
    public void onReportClick(View v){
        // Opens the bottom report sheet, which is built on the first call only.
        showReportDialog();
    }
    /**
     * 显示举报的对话框
     * */
    private void showReportDialog() {
        // The window content is set after `show()`, so it replaces the layout the AlertDialog
        // installs on showing. On later calls only `show()` runs, because `reportWindow` is
        // already set.
        if (reportDialog == null) {
            reportDialog = new AlertDialog.Builder(this).create();
            reportDialog.setCanceledOnTouchOutside(true);
        }
        reportDialog.show();
        if (reportWindow == null) {
            reportWindow = reportDialog.getWindow();
            reportWindow.setContentView(R.layout.msg_room_settings_report);
            // 使其宽度充满屏幕
            WindowManager.LayoutParams lp = reportWindow.getAttributes();
            // Full width at the bottom, on a transparent background, with the push-from-bottom
            // animation.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            reportWindow.setAttributes(lp);
            reportWindow.setGravity(Gravity.BOTTOM);
            reportWindow.setBackgroundDrawableResource(R.color.transparent);
            reportWindow.setWindowAnimations(R.style.anim_push_bottom);
            // One listener for each of the four report reasons plus cancel.
            reportWindow.findViewById(R.id.msg_room_settings_report_sex).setOnClickListener(
                    new ReportSexClickListener(this));
            reportWindow.findViewById(R.id.msg_room_settings_report_spam).setOnClickListener(
                    new ReportSpamClickListener(this));
            reportWindow.findViewById(R.id.msg_room_settings_report_tort).setOnClickListener(
                    new ReportTortClickListener(this));
            reportWindow.findViewById(R.id.msg_room_settings_report_privacy).setOnClickListener(
                    new ReportPrivacyClickListener(this));
            reportWindow.findViewById(R.id.msg_room_settings_report_cancel).setOnClickListener(
                    new ReportCancelClickListener(this));
        }
    }
    /**
     * @param txt 关于举报的文字
     * */
    void reportRoom(String txt) {
        // Requires that `showReportDialog` has already created `reportDialog`. The dialog is
        // dismissed before the report is sent.
        reportDialog.dismiss();
        // Unlike the other endpoints, this URL has no `im` segment. The request sends target type
        // "2", the creator id, the room id and the report text.
        String url = ApiConfig.SERVER_URL + getString(R.string.murl) + getString(R.string.ss133)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp8), "2");
        params.put(getString(R.string.pp7), creatorId);
        params.put(getString(R.string.pp9), roomId);
        params.put(getString(R.string.pp58), txt);
        PostRequest request = new PostRequest(url, params, new ReportSuccessListener(this),
                new ReportErrorListener(this));
        mApplication.addToRequestQueue(request, LOG_TAG);
    }

    @OnClick(R.id.find_room_settings_btn_exit)
    public void onExitClick(View v){
        // 退出群组
        String url = ApiConfig.SERVER_URL + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss16)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        // Exiting sends the same credential and room parameters as clearing history.
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp25), roomId);
        PostRequest request = new PostRequest(url, params, new ExitRoomSuccessListener(this),
                new ExitRoomErrorListener(this));
        mApplication.addToRequestQueue(request, LOG_TAG);
    }

    /**
     * Dispatches on `resultCode`, and `data` is read directly in every handled branch. Unlisted
     * codes, such as a cancelled screen, fall through to `default`.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 27:
                // The defaults mean a result without these extras counts as empty and unchanged,
                // so nothing is sent.
                boolean isEmpty = data.getBooleanExtra("is_empty",true);
                boolean isChange = data.getBooleanExtra("is_change", false);
                if (!isEmpty && isChange) {
                    labels = (HashMap<String, RoomLabel>) data.getSerializableExtra(
                            "label");
                    StringBuilder typeIds = new StringBuilder();
                    StringBuilder showTexts = new StringBuilder();
                    // Example: keys 1 and 4 with tag ids "3" and "12" give `typeIds` "3,12," and
                    // `showTexts` with the same two names, each followed by a comma.
                    if (labels.containsKey(LABEL_KEY_1)) {
                        typeIds.append(labels.get(LABEL_KEY_1).tagid);
                        typeIds.append(LIST_SEPARATOR);
                        showTexts.append(labels.get(LABEL_KEY_1).tagname);
                        showTexts.append(LIST_SEPARATOR);
                    }
                    if (labels.containsKey(LABEL_KEY_2)) {
                        typeIds.append(labels.get(LABEL_KEY_2).tagid);
                        typeIds.append(LIST_SEPARATOR);
                        showTexts.append(labels.get(LABEL_KEY_2).tagname);
                        showTexts.append(LIST_SEPARATOR);
                    }
                    if (labels.containsKey(LABEL_KEY_3)) {
                        typeIds.append(labels.get(LABEL_KEY_3).tagid);
                        typeIds.append(LIST_SEPARATOR);
                        showTexts.append(labels.get(LABEL_KEY_3).tagname);
                        showTexts.append(LIST_SEPARATOR);
                    }
                    if (labels.containsKey(LABEL_KEY_4)) {
                        typeIds.append(labels.get(LABEL_KEY_4).tagid);
                        typeIds.append(LIST_SEPARATOR);
                        showTexts.append(labels.get(LABEL_KEY_4).tagname);
                        showTexts.append(LIST_SEPARATOR);
                    }
                    if (labels.containsKey(LABEL_KEY_5)) {
                        typeIds.append(labels.get(LABEL_KEY_5).tagid);
                        typeIds.append(LIST_SEPARATOR);
                        showTexts.append(labels.get(LABEL_KEY_5).tagname);
                        showTexts.append(LIST_SEPARATOR);
                    }
                    // The trailing separator is cut, so "3,12," becomes "3,12". If no known key is
                    // present, `typeIds` is empty, fails `endsWith`, and "" is sent as setting
                    // "4".
                    updateRoomSetting("4", typeIds.toString().endsWith(LIST_SEPARATOR) ? typeIds
                            .substring(0, typeIds.lastIndexOf(LIST_SEPARATOR)) : typeIds
                            .toString());
                    // The tag keeps the joined id list that was just sent.
                    tvLabel.setTag(typeIds.toString().endsWith(LIST_SEPARATOR) ? typeIds
                            .substring(0, typeIds.lastIndexOf(LIST_SEPARATOR)) : typeIds
                            .toString());
                    // The joined names are formatted into `ISTR366` with the trailing comma
                    // removed in the same way.
                    tvLabel.setText(getString(R.string.ISTR366, showTexts.toString()
                            .endsWith(LIST_SEPARATOR) ? showTexts.substring(0, showTexts
                            .lastIndexOf(LIST_SEPARATOR)) : showTexts.toString()));
                }
                break;
            case 45:
                // `TextUtils.equals` treats two nulls as equal. The update is only sent when the
                // returned way differs from the stored one.
                if (!TextUtils.equals(joinRoomWay, data.getStringExtra("join_room_way"))) {
                    joinRoomWay = data.getStringExtra("join_room_way");
                    updateRoomSetting("10", joinRoomWay);
                    // Only "0", "1" and "2" have a label. Any other value is sent and stored, but
                    // the displayed text stays as it was.
                    switch (joinRoomWay) {
                        case "0":
                            tvWay.setText(getString(R.string.ISTR558, getString(R.string.ISTR555)));
                            break;
                        case "1":
                            tvWay.setText(getString(R.string.ISTR558, getString(R.string.ISTR556)));
                            break;
                        case "2":
                            tvWay.setText(getString(R.string.ISTR558, getString(R.string.ISTR557)));
                            break;
                    }
                }
                break;
            case 43:
                // Result 43 comes from the description editor and replaces both the field and the
                // shown text.
                roomInfo = data.getStringExtra("room_info");
                tvInfo.setText(roomInfo);
                break;
            case 40:
                // Result 40 carries the new name, which is shown through the `ISTR378` format.
                roomName = data.getStringExtra("room_name");
                tvName.setText(getString(R.string.ISTR378, roomName));
                break;
            default:
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels every queued request tagged with `LOG_TAG`, so no response arrives for this
        // screen after it is destroyed.
        mApplication.cancelAll((Object) LOG_TAG);
    }
    /**
     * 显示选择城市对话框
     * */
    private void showCityPicker() {
        // Same lazy pattern as the report dialog. The pickers are filled only on the first open,
        // so later opens keep whatever was scrolled to.
        if (cityDialog == null) {
            cityDialog = new AlertDialog.Builder(this).create();
            cityDialog.setCanceledOnTouchOutside(true);
        }
        cityDialog.show();
        if (cityWindow == null) {
            cityWindow = cityDialog.getWindow();
            View view = LayoutInflater.from(this).inflate(
                    R.layout.find_create_room_city_picker_dialog, null);
            ScrollerNumberPicker province = (ScrollerNumberPicker) view
                    .findViewById(R.id.find_create_room_province);
            ScrollerNumberPicker city = (ScrollerNumberPicker) view
                    .findViewById(R.id.find_create_room_btn_city);
            // Data and defaults are loaded into the pickers before the view becomes the window
            // content.
            setupCityPickers(province, city);
            cityWindow.setContentView(view);
            // 使其宽度充满屏幕
            WindowManager.LayoutParams lp = cityWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            cityWindow.setAttributes(lp);
            cityWindow.setGravity(Gravity.BOTTOM);
            cityWindow.setBackgroundDrawableResource(R.color.transparent);
            cityWindow.setWindowAnimations(R.style.anim_push_bottom);
            // Confirm receives both pickers so it can read their selections when pressed.
            view.findViewById(R.id.find_create_room_tv_cancel).setOnClickListener(
                    new CityPickerCancelListener(this));
            view.findViewById(R.id.find_create_room_tv_confirm).setOnClickListener(
                    new CityPickerConfirmListener(this, province, city));
        }
    }
    /**
     * 设置城市选择窗口对应的省数据，动态的市信息显示在城市数据选择框。
     * @param province 省的选择滑动框
     * @param city 市的显示滑动框
     * */
    private void setupCityPickers(ScrollerNumberPicker province, ScrollerNumberPicker city) {
        // Opens the user database at the per-user path. Both the database and the cursor are
        // closed in `finally`, on success or failure.
        Cursor cursor = null;
        SQLiteDatabase db = new DatabaseHelper(this, ApiConfig.getUserDbPath(mApplication))
                .getWritableDatabase();
        ArrayList<String> citys = new ArrayList<>();
        ArrayList<String> provinces = new ArrayList<>();
        try {
            // Reads every province name in table order, and that order becomes the picker's index
            // order.
            cursor = db.rawQuery("SELECT province_name FROM province", null);
            while (cursor.moveToNext()) {
                provinces.add(cursor.getString(0));
            }
            // The label prefix is stripped, then the text is split on a space. Example: "P C"
            // gives province "P" and city "C", while text with no space is used as both province
            // and city.
            String get_address = tvCity.getText().toString().replace("位置：", "");
            String get_province;
            String get_city;
            if (get_address.contains(" ")) {
                get_province = get_address.split(" ")[0];
                get_city = get_address.split(" ")[1];
            } else {
                get_province = get_address;
                get_city = get_address;
            }
            // An unmatched province falls back to index 0, and its cities are then loaded below.
            int defaultProvince = provinces.indexOf(get_province);
            if (defaultProvince == -1) {
                defaultProvince = 0;
            }
            province.setData(provinces);
            province.setDefault(defaultProvince);
            cursor.close();
            // Loads only the cities of the province selected by default.
            cursor = db.rawQuery("SELECT city_name FROM city WHERE province_name = ? ",
                    new String[] {
                            provinces.get(defaultProvince)
                    });
            while (cursor.moveToNext()) {
                citys.add(cursor.getString(0));
            }
            city.setData(citys);
            // The city default falls back to index 0 the same way when the shown city is not in
            // the list.
            int defaultCity = citys.indexOf(get_city);
            if (defaultCity == -1) {
                defaultCity = 0;
            }
            city.setDefault(defaultCity);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // Attached outside the `try`, so it is set even after a failure. It is handed the same
        // `citys` list that the city picker was filled from.
        province.setOnSelectListener(new CitySelectListener(this, city, citys, province));
    }
}
