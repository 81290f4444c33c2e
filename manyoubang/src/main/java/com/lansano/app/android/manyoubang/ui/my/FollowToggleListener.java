/*
 * Click handler for the follow-me push switch. It sends the switch state as the isfollow setting
 * through updatePushSetting.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ToggleButton;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

class FollowToggleListener implements View.OnClickListener {
    private final SettingsPushActivity activity;

    FollowToggleListener(SettingsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When this listener sits on tbFollowMe itself, the ToggleButton has already flipped
        // before onClick, so isChecked is the new state: "1" for checked, "0" otherwise.
        activity.updatePushSetting("isfollow", activity.tbFollowMe.isChecked() ? "1" : "0");
    }
}
