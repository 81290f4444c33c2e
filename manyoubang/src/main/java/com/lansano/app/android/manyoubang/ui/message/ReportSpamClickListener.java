/*
 * In the room settings' report dialog, the spam-advertising choice reports the room with the
 * reason 垃圾广告 through reportRoom.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class ReportSpamClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    ReportSpamClickListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportRoom("垃圾广告");
    }
}
