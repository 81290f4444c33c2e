package com.lansano.app.android.manyoubang.ui.my;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

/**
 * The title bar fades in as the doctor's header scrolls away, and is solid once it is gone.
 */
class DoctorListScrollListener implements AbsListView.OnScrollListener {
    private final DoctorHomepageActivity activity;

    DoctorListScrollListener(DoctorHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fadeBar(activity, firstVisibleItem > 0 ? null : view.getChildAt(0));
    }

    /**
     * header is the header row while it is on screen, null once it has scrolled away.
     */
    static void fadeBar(DoctorHomepageActivity activity, View header) {
        Drawable background = activity.rlNarBar.getBackground();
        if (background == null) {
            return;
        }
        int alpha = header == null ? 255
                : Math.min(255, Math.max(0, -header.getTop() * 255 / Math.max(1, header.getHeight())));
        background.mutate().setAlpha(alpha);
    }
}
