/*
 * Invite screen: init reads the invite code from the intent, shows it and sends three share
 * buttons to onClick. Each click builds the share text from that code and posts it to the platform
 * matching the tapped view, and InviteShareListener receives the result.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 邀请好友：shows the user's invite code (extra "invite_code") and shares an invitation holding it
 * to WeChat, WeChat moments or QQ through Umeng.
 */
public class MyInviteFriendActivity extends GestureActivity implements View.OnClickListener {

    String inviteCode;
    private UMSocialService shareService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_invite_friend);
        // init runs after setContentView because it looks up views in that layout.
        init();
    }

    @Override
    protected void init() {
        inviteCode = getIntent().getStringExtra("invite_code");
        ((TextView) findViewById(R.id.my_invite_friend_tv_code)).setText(inviteCode);
        findViewById(R.id.my_invite_friend_tv_wx).setOnClickListener(this);
        findViewById(R.id.my_invite_friend_tv_pyq).setOnClickListener(this);
        findViewById(R.id.my_invite_friend_tv_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The share service is fetched on the first click and reused on later ones.
        if (shareService == null) {
            shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        }
        // The content is set again on every click, so the text always carries the current
        // inviteCode.
        shareService.setShareContent(getString(R.string.my_invite_friend_text, inviteCode));
        // The QQ and moments ids pick their platforms, and any other view, meaning the WeChat
        // button, falls back to WeChat.
        SHARE_MEDIA platform = v.getId() == R.id.my_invite_friend_tv_qq ? SHARE_MEDIA.QQ
                : v.getId() == R.id.my_invite_friend_tv_pyq ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
        shareService.postShare((Context) this, platform, new InviteShareListener(this));
    }
}
