// Stand-in for the Umeng social SDK 4.x (no registry here serves it): an image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
