// Stand-in for the Umeng social SDK 4.x (no registry here serves it): Sina Weibo.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
