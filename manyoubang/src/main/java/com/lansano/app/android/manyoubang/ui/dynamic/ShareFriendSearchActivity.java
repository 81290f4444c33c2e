/*
 * Searches contacts and groups by keyword and shares to the one the user confirms. init attaches
 * the pinned-header adapter, reads the object_id and msg_type extras and installs an editor-action
 * listener on the keyword field. searchFriends posts the keyword, and the two dialog methods ask
 * for confirmation before passing a target to listeners built for it. shareMessage posts the share
 * request, and all requests share REQUEST_TAG so that onDestroy cancels any still queued.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.HashMap;

/**
 *  分享搜索界面
 *
 */
public class ShareFriendSearchActivity extends GestureActivity {

    private static final String REQUEST_TAG = LogUtils.makeLogTag(ShareFriendSearchActivity.class);

    /**
     * 搜索框
     */
    @Bind(R.id.common_header_search_edt)
    EditText edtKeyword;

    /**
     * 列表
     */
    @Bind(R.id.share_friend_search_plv)
    FindSearchPinnedHeaderListView mPListView;

    /**
     * 适配器
     */
    PinnedFriendSearchAdapter searchAdapter;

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
        setContentView(R.layout.dynamic_share_friend_search);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        searchAdapter = new PinnedFriendSearchAdapter();
        mPListView.setAdapter(searchAdapter);
        Intent intent = getIntent();
        objectId = intent.getStringExtra("object_id");
        msgType = intent.getStringExtra("msg_type");
        // The hint reuses ISTR503, the same text the friend list screen puts on its search entry.
        edtKeyword.setHint(getString(R.string.ISTR503));
        // 搜索动作
        edtKeyword.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 搜索联系人群组
     *
     * @param keyword 关键字
     */
    final void searchFriends(String keyword) {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss144) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // The keyword is added under pp102 to the same three credentials that the friend list
        // request sends.
        params.put(getString(R.string.pp102), keyword);
        PostRequest request = new PostRequest(url, params, new SearchSuccessListener(this), new SearchErrorListener(this));
        mApplication.addToRequestQueue(request, REQUEST_TAG);
    }

    /**
     * 分享给群组弹窗
     *
     */
    final void showShareToGroupDialog(String groupId, String groupName) {
        // The group id goes to GroupShareConfirmListener; the name appears only in the message
        // text.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定分享到“" + groupName + "”群组？").setPositiveButton("确定", new GroupShareConfirmListener(this, groupId))
                .setNegativeButton("取消", new GroupShareCancelListener(this)).show();
    }

    /**
     * 分享给用户弹窗
     *
     */
    final void showShareToUserDialog(String userId, String userName) {
        // Unlike the group dialog, the user confirm listener receives both the id and the name.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定分享给“" + userName + "”?").setPositiveButton("确定", new UserShareConfirmListener(this, userId, userName))
                .setNegativeButton("取消", new UserShareCancelListener(this)).show();
    }

    /**
     * 执行分享
     *
     * @param targetId 目标标识
     * @param targetName 目标名称
     */
    final void shareMessage(String targetId, String targetName) {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss15) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // pp19 is fixed to "0" and pp93 carries the target id; targetName is not sent, but it is
        // handed to ShareSuccessListener.
        params.put(getString(R.string.pp19), "0");
        params.put(getString(R.string.pp93), targetId);
        PostRequest request = new PostRequest(url, params, new ShareSuccessListener(this, targetName), new ShareErrorListener(this));
        mApplication.addToRequestQueue(request, REQUEST_TAG);
    }

    @OnClick(R.id.common_header_search_cancel)
    public void onCancelClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels search and share requests still queued under this screen's tag.
        mApplication.cancelAll(REQUEST_TAG);
    }
}
