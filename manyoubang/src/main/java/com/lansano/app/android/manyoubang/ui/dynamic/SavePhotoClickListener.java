package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.entity.Pic;
import com.lansano.app.android.manyoubang.ui.PictureSaveTarget;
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
        Pic pic = activity.images.get(activity.position);
        target = new PictureSaveTarget(activity, pic.picaddr);
        Picasso.with(activity).load(ApiConfig.picUrl + pic.picaddr).into(target);
    }
}
