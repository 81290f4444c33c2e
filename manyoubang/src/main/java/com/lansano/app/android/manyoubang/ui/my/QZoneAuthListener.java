/*
 * Receives the result of a social-platform authorization from the Umeng SDK. On completion the
 * returned uid goes with the stored type to the activity's bind call, and an error shows the
 * exception's message. Start and cancel do nothing.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * The platform's account (uid) is bound to the user.
 */
class QZoneAuthListener implements SocializeListeners.UMAuthListener {
    private final AccountBindActivity activity;
    /**
     * Account type sent along with the uid; it is fixed for each listener instance.
     */
    private final String type;

    QZoneAuthListener(AccountBindActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // If the bundle has no "uid" entry, getString yields null and that null is passed on.
        activity.bindAccount(type, value.getString("uid"));
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        activity.showShortToast(e.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
