/*
 * Confirm button of the group dialog. It only dismisses groupDialog and sends nothing.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

class GroupConfirmClickListener implements View.OnClickListener {
    private final HomepageActivity activity;

    GroupConfirmClickListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.groupDialog.dismiss();
    }
}
