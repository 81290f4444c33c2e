/*
 * Sends the comment push switch to the server. A ToggleButton flips before its click listener
 * runs, so isChecked is already the new state, sent as 1 for on and 0 for off.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ToggleButton;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

class CommentToggleListener implements View.OnClickListener {
    private final SettingsPushActivity activity;

    CommentToggleListener(SettingsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updatePushSetting("iscomment", activity.tbCommentMe.isChecked() ? "1" : "0");
    }
}
