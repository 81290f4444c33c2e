/*
 * Report reason button for advertising spam: it passes its fixed reason text straight to
 * TopicDetailActivity.submitReport.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

class ReportSpamClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    ReportSpamClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport("垃圾广告");
    }
}
