/*
 * Handles a splash picture fetched by MainActivity.loadImage: the bitmap is saved through
 * FileUtils under the given folder and name, then that name is recorded for initialize to look up
 * on the next start.
 */
package com.lansano.app.android.manyoubang;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

/**
 * Saves the downloaded splash picture and names it as the ad the next start shows.
 */
class ImageResponseListener implements Response.Listener<Bitmap> {
    private final MainActivity activity;
    private final String imageName;
    private final String imagePath;

    ImageResponseListener(MainActivity activity, String imageName, String imagePath) {
        this.activity = activity;
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    @Override
    public void onResponse(Bitmap response) {
        FileUtils.saveBitmap(response, imagePath, imageName);
        // Written only after saveBitmap has returned.
        PrefsUtils.put(activity.app, "ad_name", imageName);
    }
}
