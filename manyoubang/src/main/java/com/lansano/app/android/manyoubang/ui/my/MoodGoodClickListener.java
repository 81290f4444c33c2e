/*
 * Dialog button that sends the mood "好" through HomepageActivity.updateMood and then dismisses the
 * dialog it was built with.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.view.View;

class MoodGoodClickListener implements View.OnClickListener {
    private final HomepageActivity activity;
    private final Dialog dialog;

    MoodGoodClickListener(HomepageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.updateMood("好");
        dialog.dismiss();
    }
}
