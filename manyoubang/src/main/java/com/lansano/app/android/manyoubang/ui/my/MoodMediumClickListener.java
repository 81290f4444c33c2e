/*
 * Dialog button that sends the mood "一般" through HomepageActivity.updateMood and then dismisses
 * the dialog it was built with.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.view.View;

class MoodMediumClickListener implements View.OnClickListener {
    private final HomepageActivity activity;
    private final Dialog dialog;

    MoodMediumClickListener(HomepageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.updateMood("一般");
        dialog.dismiss();
    }
}
