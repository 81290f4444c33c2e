package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

/**
 * Closes the date picker and keeps the date shown.
 */
class MoodDialogCancelListener implements View.OnClickListener {
    private final UpdateMoodActivity activity;

    MoodDialogCancelListener(UpdateMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeDialog.dismiss();
    }
}
