/*
 * Negative button of the unsaved-labels dialog built in confirmExit; finishing here leaves without
 * sending, so the selected tags are lost.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.DialogInterface;

/**
 * Leaving with unsaved labels: "取消" leaves without saving.
 */
class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    private final JoinGroupActivity activity;

    ExitDialogCancelListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
