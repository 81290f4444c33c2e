package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Whether members may invite through a link; the setting goes by its room field, isallowinvation.
 */
class LinkToggleListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    LinkToggleListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateRoomSetting("isallowinvation", activity.tbLink.isChecked() ? "1" : "0");
    }
}
