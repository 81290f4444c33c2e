// Stand-in for the Umeng social SDK 4.x (no registry here serves it): hands out the share controller.
package com.umeng.socialize.controller;

public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
