// Stand-in for the Umeng social SDK 4.x (no registry here serves it): the title, text, link and image of a share.
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {
    public void setTitle(String title) {
    }

    public void setShareContent(String text) {
    }

    public void setTargetUrl(String url) {
    }

    public void setShareMedia(UMediaObject media) {
    }
}
