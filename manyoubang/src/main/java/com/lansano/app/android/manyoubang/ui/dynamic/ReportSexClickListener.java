/*
 * Report reason button: it sends its own fixed reason string through
 * TopicDetailActivity.submitReport; nothing else changes here.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

class ReportSexClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    ReportSexClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport("色情");
    }
}
