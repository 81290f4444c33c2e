package com.lansano.app.android.manyoubang.ui.dynamic;

import android.support.v4.view.ViewPager;

/**
 * The shown page becomes the current photo, the one that save stores.
 */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final DynamicShowPhotoActivity activity;

    PhotoPageChangeListener(DynamicShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
    }
}
