// Stand-in for the Umeng social SDK 4.x (no registry here serves it): a platform's sign-in handler.
package com.umeng.socialize.sso;

public class UMSsoHandler {
    public void addToSocialSDK() {
    }
}
