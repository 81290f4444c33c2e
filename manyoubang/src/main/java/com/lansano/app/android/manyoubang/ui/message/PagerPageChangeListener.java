package com.lansano.app.android.manyoubang.ui.message;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

/**
 * The shown page becomes the current picture, the one save and report take; a picture of the
 * user's own has no report.
 */
class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final ChatShowPhotoActivity activity;

    PagerPageChangeListener(ChatShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        boolean own = TextUtils.equals(activity.mApplication.getUserId(), activity.chatImages.get(position).userid);
        activity.reportTextView.setVisibility(own ? View.GONE : View.VISIBLE);
    }
}
