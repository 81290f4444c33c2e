/*
 * Keeps the row of page dots in step with the emoji ViewPager. On each page change, the dot whose
 * index equals the page is selected and every other dot is deselected. The scroll callbacks are
 * empty.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * The dot of the shown emoji page is the selected one.
 */
class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
    private final LinearLayout dotsLayout;

    EmojiPageChangeListener(LinearLayout dotsLayout) {
        this.dotsLayout = dotsLayout;
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes one dot per page in page order; for page 2 of 4, dots 0, 1 and 3 are deselected
        // and dot 2 is selected.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
