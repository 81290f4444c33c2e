// Stand-in for the Umeng social SDK 4.x (no registry here serves it): no platform is installed here, so every share and authorisation reports that
// (a share without a listener says so on the screen, in a toast).
package com.umeng.socialize.controller;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
    /** The SDK's code for a platform that is not installed. */
    public static final int NOT_INSTALLED = 40000;

    private final Config config = new Config();

    public static class Config {
        public void setSsoHandler(UMSsoHandler handler) {
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setShareContent(String text) {
    }

    public void setShareMedia(UMediaObject media) {
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        postShare(context, platform, listener);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) listener.onComplete(platform, NOT_INSTALLED, null);
        else Toast.makeText(context, "您的手机未安装该应用", Toast.LENGTH_SHORT).show();
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onError(new SocializeException(platform + " is not installed"), platform);
    }
}
