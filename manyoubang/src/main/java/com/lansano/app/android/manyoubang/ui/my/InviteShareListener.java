/*
 * Reports the outcome of a social share as a toast on MyInviteFriendActivity; onStart does
 * nothing.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Tells how sharing the invitation went.
 */
class InviteShareListener implements SocializeListeners.SnsPostListener {
    private final MyInviteFriendActivity activity;

    InviteShareListener(MyInviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        // 200 counts as success, the SDK's NOT_INSTALLED code gets its own message, and every
        // other code gets a generic failure toast.
        activity.showShortToast(eCode == 200 ? "分享成功"
                : eCode == UMSocialService.NOT_INSTALLED ? "您的手机未安装该应用" : "分享失败");
    }
}
