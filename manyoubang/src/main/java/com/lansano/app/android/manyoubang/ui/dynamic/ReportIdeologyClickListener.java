/*
 * Report reason button: it hands TopicDetailActivity.submitReport this button's fixed reason text;
 * no dialog is dismissed here.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

class ReportIdeologyClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    ReportIdeologyClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport("反动");
    }
}
