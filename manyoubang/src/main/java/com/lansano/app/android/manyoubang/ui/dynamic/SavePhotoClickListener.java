package com.lansano.app.android.manyoubang.ui.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.entity.Pic;
import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Save stores the current photo as a JPEG in the app's picture folder (ManYouBang) and says so.
 */
class SavePhotoClickListener implements View.OnClickListener {
    private final DynamicShowPhotoActivity activity;
    /** Picasso holds targets weakly, so the one in flight is kept here. */
    private Target target;

    SavePhotoClickListener(DynamicShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.images == null || activity.images.isEmpty()) return;
        final Pic pic = activity.images.get(activity.position);
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                String name = pic.picaddr.substring(pic.picaddr.lastIndexOf('/') + 1);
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
        };
        Picasso.with(activity).load(ApiConfig.picUrl + pic.picaddr).into(target);
    }
}
