/*
 * Positive button of the unsaved-labels dialog from confirmExit; saveLabels merges the selected
 * tags into the saved ones and posts them.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.DialogInterface;

/**
 * Leaving with unsaved labels: "确定" saves them.
 */
class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    private final JoinGroupActivity activity;

    ExitDialogConfirmListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveLabels();
    }
}
