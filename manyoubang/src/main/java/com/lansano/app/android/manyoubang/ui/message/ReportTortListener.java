/*
 * The reason text goes unchanged to ChatShowPhotoActivity.submitReport, which sends the report.
 * The listener keeps no other state.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Reports the shown picture for 侵权.
 */
class ReportTortListener implements View.OnClickListener {
    private final ChatShowPhotoActivity activity;

    ReportTortListener(ChatShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport("侵权");
    }
}
