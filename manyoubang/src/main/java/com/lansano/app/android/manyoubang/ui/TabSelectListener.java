/*
 * Handles taps on HomeActivity's tab indicator. It keeps the activity's currentPosition and
 * lastPosition in step with the page shown, and notifies the optional tabListener or pageListener.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;

import com.shizhefei.view.indicator.Indicator;

/**
 * A tapped tab shows its page; tapping the current tab again asks its page to refresh.
 */
class TabSelectListener implements Indicator.OnItemSelectedListener {
    private final HomeActivity activity;

    TabSelectListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        // The tap is compared with the activity's own currentPosition, not with preSelect. A
        // repeat tap changes no position and returns after the optional refresh.
        if (select == activity.currentPosition) {
            if (activity.tabListener != null) activity.tabListener.onRefresh();
            return;
        }
        // This is saved before currentPosition is overwritten, so it holds the tab being left. For
        // example, going from 0 to 2 leaves lastPosition 0 and currentPosition 2.
        activity.lastPosition = activity.currentPosition;
        activity.currentPosition = select;
        // false switches the page without animation. pageListener is told only after both
        // positions and the page have changed.
        activity.pagerIndicator.setCurrentItem(select, false);
        if (activity.pageListener != null) activity.pageListener.onPageChanged();
    }
}
