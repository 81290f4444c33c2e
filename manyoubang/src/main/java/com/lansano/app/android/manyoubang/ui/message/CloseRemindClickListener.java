package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Whether the assistant's new messages stay silent; sent alone (no sticky value), as "1" or "0".
 */
class CloseRemindClickListener implements View.OnClickListener {
    private final MYXMSettingActivity activity;

    CloseRemindClickListener(MYXMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateSetting(null, activity.tbCloseRemind.isChecked() ? "1" : "0");
    }
}
