package com.lansano.app.android.manyoubang.ui.message;

import android.support.v4.view.ViewPager;

/**
 * The shown page becomes the current photo, the one that save stores.
 */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MessageShowPhotoActivity activity;

    PhotoPageChangeListener(MessageShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
    }
}
