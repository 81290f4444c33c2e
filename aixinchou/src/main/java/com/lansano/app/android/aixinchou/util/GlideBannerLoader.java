/*
 * Connects the banner library's ImageLoader to Glide. Each page's path object is passed to Glide
 * as given and shown center-cropped in the supplied ImageView.
 */
package com.lansano.app.android.aixinchou.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载器，使用 Glide 加载
 */
public class GlideBannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
