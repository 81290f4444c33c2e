/*
 * In the room settings' report dialog, the pornography choice reports the room with the reason 色情
 * through reportRoom.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class ReportSexClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    ReportSexClickListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportRoom("色情");
    }
}
