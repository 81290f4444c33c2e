/*
 * In the room settings' report dialog, the privacy-leak choice reports the room with the reason
 * 泄露隐私 through reportRoom.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class ReportPrivacyClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    ReportPrivacyClickListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportRoom("泄露隐私");
    }
}
