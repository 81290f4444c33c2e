package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Whether people from anywhere may join; the setting goes by its room field, isallowopen.
 */
class AllowNationToggleListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    AllowNationToggleListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateRoomSetting("isallowopen", activity.tbAllowNation.isChecked() ? "1" : "0");
    }
}
