package com.lansano.app.android.manyoubang.ui.message;

import android.support.v4.view.ViewPager;

/**
 * The dot of the shown emoji page is the selected one.
 */
class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ChatActivity activity;

    EmojiPageChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.mDotsLayout.getChildCount(); i++) {
            activity.mDotsLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
