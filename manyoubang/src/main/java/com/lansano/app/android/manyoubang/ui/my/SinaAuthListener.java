/*
 * Receives the result of a platform sign-in on the account-binding page. Only a completed sign-in
 * goes on to authorizePlatform, with the type given when this listener was built; an error shows
 * the exception's message, while start and cancel do nothing.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Once the platform has signed in, its account is read for binding.
 */
class SinaAuthListener implements SocializeListeners.UMAuthListener {
    private final AccountBindActivity activity;
    private final SHARE_MEDIA platform;
    private final String type;

    SinaAuthListener(AccountBindActivity activity, SHARE_MEDIA platform, String type) {
        this.activity = activity;
        this.platform = platform;
        this.type = type;
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // Passes on the platform given to this callback, together with the type stored when the
        // listener was made.
        activity.authorizePlatform(platform, type);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        // The toast text is the exception's own message, with no fallback text of its own.
        activity.showShortToast(e.getMessage());
    }

    /**
     * A cancelled sign-in leaves the binding page exactly as it was, with no message.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
