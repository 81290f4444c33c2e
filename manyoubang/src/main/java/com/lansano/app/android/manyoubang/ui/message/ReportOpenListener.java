/*
 * The tap goes to ChatShowPhotoActivity.showReportDialog, which builds the reasons. The listener
 * keeps no state beyond its activity.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Report opens the sheet of reasons.
 */
class ReportOpenListener implements View.OnClickListener {
    private final ChatShowPhotoActivity activity;

    ReportOpenListener(ChatShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReportDialog();
    }
}
