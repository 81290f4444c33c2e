package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Whether the room stays on top of the message list; the setting goes by its field, istop.
 */
class TopToggleListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    TopToggleListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateRoomSetting("istop", activity.tbTop.isChecked() ? "1" : "0");
    }
}
