/*
 * The reason text goes unchanged to ChatShowPhotoActivity.submitReport, which sends the report.
 * The listener holds no state of its own.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Reports the shown picture for 泄露隐私.
 */
class ReportPrivacyListener implements View.OnClickListener {
    private final ChatShowPhotoActivity activity;

    ReportPrivacyListener(ChatShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport("泄露隐私");
    }
}
