/*
 * Dialog button callback that calls HomeActivity.showRecognitionDialog. Neither the dialog nor the
 * which-button value is read, so every button it is attached to does the same.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.DialogInterface;

/**
 * "还不错": ask for a word of encouragement.
 */
class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    UpgradeConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showRecognitionDialog();
    }
}
