/*
 * In the room settings' report dialog, the infringement choice reports the room with the reason 侵权
 * through reportRoom.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class ReportTortClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    ReportTortClickListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportRoom("侵权");
    }
}
