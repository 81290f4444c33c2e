/*
 * Cancel in the photo viewer's report dialog closes that dialog, and no report is sent.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class ReportCancelListener implements View.OnClickListener {
    private final ChatShowPhotoActivity activity;

    ReportCancelListener(ChatShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }
}
