/*
 * Dialog callback that shows progress and then submits the labels on the custom label screen.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.DialogInterface;

/**
 * Leaving with unsaved labels: "确定" saves them.
 */
class PositiveListener implements DialogInterface.OnClickListener {
    private final MyCustomLabelActivity activity;

    PositiveListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Progress is shown before the submit call starts the save.
        activity.showProgress();
        activity.submitLabels();
    }
}
