package com.lansano.app.android.manyoubang.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lansano.app.android.manyoubang.R;

/**
 * How the image loader shows a picture from the server: the loading art until it arrives, the
 * error art if it doesn't, kept in memory and on disk.
 */
public class ImageOptions {
    private static DisplayImageOptions displayOptions;

    public static DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.dl_img_loading)
                    .showImageForEmptyUri(R.drawable.dl_img_error)
                    .showImageOnFail(R.drawable.dl_img_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return displayOptions;
    }
}
