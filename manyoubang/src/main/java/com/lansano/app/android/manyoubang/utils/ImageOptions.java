package com.lansano.app.android.manyoubang.utils;

import com.lansano.app.android.manyoubang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The app's Universal-Image-Loader display presets.
 */
public class ImageOptions {
    /** A face or picture: the loading and error placeholders, kept in memory and on disk. */
    public static DisplayImageOptions getDefault() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.dl_img_loading)
                .showImageOnFail(R.drawable.dl_img_error)
                .showImageForEmptyUri(R.drawable.dl_img_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
