/*
 * Forwards each tap on the push toggle to the activity as the "ispush" setting.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ToggleButton;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

class PushToggleListener implements View.OnClickListener {
    private final SettingsPushActivity activity;

    PushToggleListener(SettingsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read when the click arrives, after the button has flipped, so a checked
        // toggle sends "1" and an unchecked one sends "0".
        activity.updatePushSetting("ispush", activity.tbPush.isChecked() ? "1" : "0");
    }
}
