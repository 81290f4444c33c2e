/*
 * Dialog button callback that calls HomeActivity.showFeedbackDialog. Neither the dialog nor the
 * which-button value is read, so every button it is attached to does the same.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.DialogInterface;

/**
 * "不太喜欢": ask for feedback.
 */
class UpgradeCancelListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    UpgradeCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showFeedbackDialog();
    }
}
