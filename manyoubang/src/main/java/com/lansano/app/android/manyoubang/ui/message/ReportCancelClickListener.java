/*
 * Cancel in the room settings' report dialog closes that dialog, and no report is sent.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class ReportCancelClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    ReportCancelClickListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }
}
