/*
 * Confirm button of the quiet-time dialog: it joins the two pickers' texts, shows the result in
 * the label, sends the setting and then closes the dialog.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ToggleButton;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

/**
 * The quiet time is shown and saved.
 */
class TimeConfirmListener implements View.OnClickListener {
    private final SettingsPushActivity activity;
    private final ScrollerNumberPicker start;
    private final ScrollerNumberPicker end;

    TimeConfirmListener(SettingsPushActivity activity, ScrollerNumberPicker start, ScrollerNumberPicker end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onClick(View v) {
        // The range is the start text, a hyphen and the end text, so picks "22" and "07" give
        // "22-07".
        String time = start.getSelectedText() + "-" + end.getSelectedText();
        activity.tvTime.setText(time);
        activity.updatePushSetting(null, time);
        activity.dialog.dismiss();
    }
}
