/*
 * The reason text goes unchanged to ChatShowPhotoActivity.submitReport, which sends the report.
 * The listener keeps no other state.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Reports the shown picture for 色情.
 */
class ReportSexListener implements View.OnClickListener {
    private final ChatShowPhotoActivity activity;

    ReportSexListener(ChatShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport("色情");
    }
}
