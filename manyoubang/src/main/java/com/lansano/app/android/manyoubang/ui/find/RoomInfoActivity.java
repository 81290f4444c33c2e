/*
 * Shows one group's details for the room_id passed in the starting intent. A single bottom button
 * lets the user chat, join, apply or cancel an application. init shows a progress dialog and posts
 * the info request, whose results go to listener classes built with this activity. onBottomClick
 * reads joinStatus, requestId and joinMode to choose between opening ChatActivity, a direct join,
 * a toast, ApplyJoinRoomActivity or cancelApply. All requests share logTag so onDestroy cancels
 * them together.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ActivityCollector;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomUser;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;
import com.lansano.app.android.manyoubang.ui.message.RoomSettingsActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：群组信息
 */
public class RoomInfoActivity extends BaseActivity{
    private static final String logTag = LogUtils.makeLogTag(RoomInfoActivity.class);

    @Bind(R.id.find_room_info_tv_name)
    TextView tvName;
    @Bind(R.id.find_room_info_tv_creator)
    TextView tvCreator;
    @Bind(R.id.find_room_info_tv_label)
    TextView tvLabel;
    @Bind(R.id.find_room_info_tv_city)
    TextView tvCity;
    @Bind(R.id.find_room_info_tv_time)
    TextView tvTime;
    @Bind(R.id.find_room_info_tv_info)
    TextView tvInfo;
    @Bind(R.id.find_room_info_ll)
    LinearLayout llUsers;
    @Bind(R.id.find_room_info_tv_bottom)
    TextView tvBottom;
    @Bind(R.id.find_room_info_count_user)
    TextView tvCountUser;
    @Bind(R.id.find_room_info_tv_setting)
    TextView tvSetting;
    @Bind(R.id.find_room_info_sv)
    ScrollView svContent;

    ArrayList<RoomUser> users;
    String creatorName, avatar;
    /** 请求ID，"0"表示未申请入群 */
    String requestId;
    /** 加入状态，1表示已加入 */
    String joinStatus;
    /** 加入方式，0表示直接加入，2表示只能被邀请加入 */
    String joinMode;
    String userName;
    /**
     * Read once from the "room_id" extra in init. It is sent as pp25 in every request and passed
     * as the extra to the settings, chat and apply screens.
     */
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_room_info);
        // Binding must come before init and before any later view use, such as tvBottom in
        // onActivityResult.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        roomId = getIntent().getStringExtra("room_id");

        showProgressDialog();
        loadRoomInfo();
    }

    /**
     *  群组设置
     */
    @OnClick(R.id.find_room_info_tv_setting)
    public void onSettingClick(View view){
        Intent intent = new Intent(this, RoomSettingsActivity.class);
        intent.putExtra("room_id", roomId);
        startActivity(intent);
    }

    /**
     *  创建者主页
     */
    @OnClick(R.id.find_room_info_tv_creator)
    public void onUserClick(View view){
        Intent intent = new Intent(this, HomepageActivity.class);
        intent.putExtra("user_name", creatorName);
        startActivity(intent);
    }

    /**
     *  加载群组信息
     */
    private void loadRoomInfo() {
        // Same URL shape as the other requests in this class, with the ss18 segment. pp25 carries
        // the room id.
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.im)
                + getString(R.string.ss18) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp25), roomId);
        PostRequest postRequest = new PostRequest(url, params, new RoomInfoResponseListener(this),
                new RoomInfoErrorListener(this));

        mApplication.addToRequestQueue(postRequest, logTag);
    }

    /**
     *  加入群组
     */
    @OnClick(R.id.find_room_info_tv_bottom)
    public void onBottomClick(View view){
        // The constant is compared first, so a null joinStatus falls through to the else branch
        // instead of throwing.
        if ("1".equals(joinStatus)){
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("face", avatar);
            intent.putExtra("room_id", roomId);
            intent.putExtra("user_name", userName);
            startActivity(intent);

            ActivityCollector.getInstance().finishActivity(ChatActivity.class);
            finish();
        }
        else {
            // A requestId of "0" means there is no pending application, and joinMode then picks
            // the action: "0" joins directly, "2" only shows a toast, and any other value opens
            // the apply screen. For example, requestId "0" with joinMode "1" starts
            // ApplyJoinRoomActivity with request code 28. Any other requestId value leads to
            // cancelApply.
            if ("0".equals(requestId))
                if (TextUtils.equals("0", joinMode)){
                    joinRoom();
                }
                else if (TextUtils.equals("2", joinMode)){
                    showShortToast("\u8be5\u7fa4\u7ec4\u53ea\u80fd\u88ab\u9080\u8bf7\u52a0\u5165");
                }
                else {

                Intent intent = new Intent(this, ApplyJoinRoomActivity.class);
                intent.putExtra("room_id", roomId);
                // onActivityResult does not check request code 28; it acts only on result code 29.
                startActivityForResult(intent, 28);
            }
            else{
               cancelApply();
            }
        }
    }

    /**
     *  直接加入群组
     */
    private void joinRoom() {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.im)
                + getString(R.string.ss17) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // Unlike loadRoomInfo, joining also sends pp45 and goes through PostRequest.
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp25), roomId);
        PostRequest postRequest2 = new PostRequest(url, params, new JoinRoomResponseListener(this),
                new JoinRoomErrorListener(this));

        mApplication.addToRequestQueue(postRequest2, logTag);
    }

    /**
     *  取消入群申请
     */
    private void cancelApply(){
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.im)
                + getString(R.string.ss22) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp25), roomId);
        // requestId identifies the application to cancel, and onActivityResult may have replaced
        // it with the id returned by ApplyJoinRoomActivity.
        params.put(getString(R.string.pp31), requestId);
        PostRequest postRequest2 = new PostRequest(url, params, new CancelApplyResponseListener(this),
                new CancelApplyErrorListener(this));

        mApplication.addToRequestQueue(postRequest2, logTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 29 with a "req_id" extra records the new application and relabels the
        // button. The next bottom click then routes to cancelApply instead of applying again,
        // unless the id is "0".
        if (resultCode == 29){
            requestId = data.getStringExtra("req_id");
            tvBottom.setText(getString(R.string.ISTR381));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the info, join and cancel requests still queued under logTag.
        mApplication.cancelAll((Object) logTag);
    }
}
