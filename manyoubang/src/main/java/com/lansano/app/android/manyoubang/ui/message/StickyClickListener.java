package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Whether the assistant's chat stays on top of the messages; sent alone, as "1" or "0".
 */
class StickyClickListener implements View.OnClickListener {
    private final MYXMSettingActivity activity;

    StickyClickListener(MYXMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateSetting(activity.tbTop.isChecked() ? "1" : "0", null);
    }
}
