package com.lansano.app.android.manyoubang.ui.custom;

import android.widget.PopupWindow;

import com.lansano.app.android.manyoubang.R;

/**
 * The title's arrow points down again once the hot/new popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final TopicListActivity activity;

    PopupDismissListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_down, 0);
    }
}
