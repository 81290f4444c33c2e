/*
 * Report reason button for the catch-all reason: it passes its fixed text to
 * TopicDetailActivity.submitReport and does nothing else.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

class ReportOtherClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    ReportOtherClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport("其他");
    }
}
