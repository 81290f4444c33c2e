// Stand-in for the Umeng social SDK 4.x (no registry here serves it): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, EMAIL
}
