/*
 * Cancel button of the report dialog: it closes TopicDetailActivity's reportDialog without
 * submitting anything.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

class ReportCancelClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    ReportCancelClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }
}
