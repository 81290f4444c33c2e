package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AbsListView;

/**
 * The floating count bar shows once the header's own count bar has scrolled away.
 */
class DetailScrollListener implements AbsListView.OnScrollListener {
    private final TopicDetailActivity activity;

    DetailScrollListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.rlFloat.setVisibility(firstVisibleItem >= 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
