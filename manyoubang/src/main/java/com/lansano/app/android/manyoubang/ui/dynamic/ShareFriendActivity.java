/*
 * Shows the user's contacts and groups so that an item can be shared to one of them. init reads
 * the object_id and msg_type extras and attaches a FriendListAdapter and a search entry.
 * loadFriends then posts a request whose success and failure listeners are given this activity.
 * Tapping a row asks for confirmation first, and requests are queued under REQUEST_TAG so
 * onDestroy can cancel those still pending.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;

/**
 * 内部分享
 *
 */
public class ShareFriendActivity extends GestureActivity {

    /**
     * Tag used for every request this screen queues, so onDestroy can cancel them together.
     */
    private static final String REQUEST_TAG = LogUtils.makeLogTag(ShareFriendActivity.class);

    /**
     *  列表
     */
    @Bind(R.id.share_friend_lv)
    ListView mListView;

    /**
     * 搜索
     */
    @Bind(R.id.common_search_tv)
    TextView tvSearch;

    /**
     * 联系人适配器
     */
    FriendListAdapter friendAdapter;

    /**
     * 分享项目ID
     */
    String objectId;

    /**
     * 分享类别
     */
    String msgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_share_friend);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        objectId = intent.getStringExtra("object_id");
        msgType = intent.getStringExtra("msg_type");
        friendAdapter = new FriendListAdapter(this);
        mListView.setAdapter(friendAdapter);
        tvSearch.setText(getString(R.string.ISTR503));
        tvSearch.setOnClickListener(new SearchClickListener(this));
        loadFriends();
    }

    /**
     * 获取联系人列表
     */
    private void loadFriends() {
        // The endpoint and every parameter name come from string resources; the request carries
        // the stored access key, user id and password.
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss142) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        PostRequest request = new PostRequest(url, params, new FriendLoadSuccessListener(this), new FriendLoadErrorListener(this));
        mApplication.addToRequestQueue(request, REQUEST_TAG);
    }

    @OnItemClick(R.id.share_friend_lv)
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // The adapter's items are Message objects. A typeid of "0" gets the person wording and any
        // other value gets the group wording, and the Message itself is handed to
        // ShareConfirmListener.
        Message message = (Message) parent.getAdapter().getItem(pos);
        String roomname = message.roomname;
        String text;
        if(TextUtils.equals("0", message.typeid)) {
            text = "确定分享给“" + roomname + "”?";
        } else {
            text = "确定分享到“" + roomname + "”群组？";
        }
        new AlertDialog.Builder(this).setTitle("提示").setMessage(text).setPositiveButton("确定", new ShareConfirmListener(this, message))
                .setNegativeButton("取消", new ShareCancelListener(this)).show();
    }

    @Override
    @OnClick(R.id.share_friend_tv_back)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops requests still queued under this screen's tag once the activity is destroyed.
        mApplication.cancelAll(REQUEST_TAG);
    }
}
