package com.lansano.app.android.manyoubang.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A loaded picture is stored as a JPEG in the app's picture folder (ManYouBang), and the screen
 * says so. Picasso holds targets weakly, so the screen's save listener keeps the one in flight.
 */
public class PictureSaveTarget implements Target {
    private final BaseActivity activity;
    private final String name;

    public PictureSaveTarget(BaseActivity activity, String picaddr) {
        this.activity = activity;
        this.name = picaddr.substring(picaddr.lastIndexOf('/') + 1);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        FileUtils.saveBitmap(bitmap, "ManYouBang", name);
        activity.showShortToast("图片已保存到ManYouBang文件夹");
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        activity.showShortToast("保存失败");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
