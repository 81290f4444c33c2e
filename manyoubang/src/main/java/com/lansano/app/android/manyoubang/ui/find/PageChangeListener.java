package com.lansano.app.android.manyoubang.ui.find;

import android.support.v4.view.ViewPager;

/**
 * A swiped page moves the tab indicator with it.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MybRoomActivity activity;

    PageChangeListener(MybRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setCurrentItem(position, true);
    }
}
