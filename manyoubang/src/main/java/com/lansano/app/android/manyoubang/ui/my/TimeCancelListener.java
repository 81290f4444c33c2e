/*
 * Cancel button of the quiet-time dialog: it closes the activity's shared dialog without reading
 * the pickers or saving anything.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ToggleButton;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

class TimeCancelListener implements View.OnClickListener {
    private final SettingsPushActivity activity;

    TimeCancelListener(SettingsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
