package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Whether the room's new messages stay silent; the setting goes by its field, iscloseremind.
 */
class CloseRemindToggleListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    CloseRemindToggleListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateRoomSetting("iscloseremind", activity.tbCloseRemind.isChecked() ? "1" : "0");
    }
}
