/*
 * Sends the state of SettingsPushActivity's tbAtMe toggle to updatePushSetting under the "isat"
 * key, as "1" when checked and "0" otherwise.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ToggleButton;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

class AtToggleListener implements View.OnClickListener {
    private final SettingsPushActivity activity;

    AtToggleListener(SettingsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updatePushSetting("isat", activity.tbAtMe.isChecked() ? "1" : "0");
    }
}
