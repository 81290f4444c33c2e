package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import com.lansano.app.android.manyoubang.ui.PictureSaveTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Save stores the current photo as a JPEG in the app's picture folder (ManYouBang) and says so.
 */
class SavePhotoClickListener implements View.OnClickListener {
    private final MessageShowPhotoActivity activity;
    /** Picasso holds targets weakly, so the one in flight is kept here. */
    private Target target;

    SavePhotoClickListener(MessageShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.imageUrls.get(activity.position);
        target = new PictureSaveTarget(activity, url);
        Picasso.with(activity).load(url).into(target);
    }
}
