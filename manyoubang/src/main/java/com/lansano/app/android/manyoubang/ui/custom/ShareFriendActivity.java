/*
 * Lets the user choose a contact or group to share an object with. init copies object_id and
 * msg_type from the intent into package-private fields, which ShareConfirmListener and
 * ShareFriendSearchClickListener read at click time to pass on, so init must run before any click
 * is handled. loadFriends queues a POST tagged TAG whose listeners handle the list data. Tapping a
 * row opens a confirmation dialog whose positive button hands that row's Message to
 * ShareConfirmListener, which opens the chat and finishes this screen.
 */
package com.lansano.app.android.manyoubang.ui.custom;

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
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.util.HashMap;

/**
 * 分享朋友
 */
public class ShareFriendActivity extends GestureActivity {
    /**
     * Every request this screen queues carries this tag, so the single cancelAll(TAG) in onDestroy
     * covers all of them.
     */
    private static final String TAG = LogUtils.makeLogTag(ShareFriendActivity.class);

    @Bind(R.id.share_friend_lv)
    ListView mListView;

    @Bind(R.id.common_search_tv)
    TextView tvSearch;

    /**
     * Created in init and attached to mListView before loadFriends queues its request.
     */
    MessageListAdapter adapter;

    // 对象ID
    String objectId;
    // 消息类型
    String msgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_share_friend);
        ButterKnife.bind(this);
        // init must follow ButterKnife.bind because it uses the bound mListView and tvSearch;
        // called earlier, those views would still be null.
        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // These extras are read once. A missing extra leaves the field null.
        objectId = intent.getStringExtra("object_id");
        msgType = intent.getStringExtra("msg_type");
        adapter = new MessageListAdapter(this);
        mListView.setAdapter(adapter);
        tvSearch.setText(getString(R.string.ISTR503));
        tvSearch.setOnClickListener(new ShareFriendSearchClickListener(this));
        // The request goes out last, after the adapter and the search listener are in place.
        loadFriends();
    }

    /**
     * 加载朋友列表
     */
    private void loadFriends() {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss142)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        // This request sends the user id and account id but no token parameter.
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getUserId());
        PostRequest mFormRequest = new PostRequest(url,
                params,
                new LoadFriendsResponseListener(this),
                new LoadFriendsErrorListener(this));
        mApplication.addToRequestQueue(mFormRequest, TAG);
    }

    @OnItemClick(R.id.share_friend_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row's Message supplies roomname for the dialog text and, through
        // ShareConfirmListener, roomid for the chat screen.
        Message message = (Message) adapterView.getAdapter().getItem(position);
        String sharedName = message.roomname;
        String dialogContent;
        // A typeid of "0" uses the person wording. Any other value, including null, uses the group
        // wording.
        if (TextUtils.equals("0", message.typeid)) {
            // A null roomname is concatenated as the text "null".
            dialogContent = "确定分享给“" + sharedName + "”?";
        } else {
            dialogContent = "确定分享到“" + sharedName + "”群组？";
        }
        // The tapped Message goes to the positive button's listener, so the chosen room stays tied
        // to this dialog even if another row is tapped later.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage(dialogContent)
                .setPositiveButton("确定", new ShareConfirmListener(this, message))
                .setNegativeButton("取消", new ShareCancelListener(this))
                .show();
    }

    /**
     * 返回
     */
    @OnClick(R.id.share_friend_tv_back)
    public void onBackClick(View v) {
        // Back closes the screen without sharing and without starting any request.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the friend-list request so its listener does not reach a destroyed
        // activity.
        mApplication.cancelAll(TAG);
    }
}
