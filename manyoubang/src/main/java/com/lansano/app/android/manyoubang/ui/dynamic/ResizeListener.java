package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.view.ResizeLayout;

/**
 * A shorter page means the keyboard came up (2), a taller one that it went (1).
 */
class ResizeListener implements ResizeLayout.OnResizeListener {
    private final TopicCommentActivity activity;

    ResizeListener(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        activity.keyboardHelper.sendEmptyMessage(h < oldh ? 2 : 1);
    }
}
