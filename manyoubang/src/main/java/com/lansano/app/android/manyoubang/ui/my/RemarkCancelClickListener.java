/*
 * Cancel button of the homepage remark dialog: it only dismisses the dialog, so no remark is sent.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

class RemarkCancelClickListener implements View.OnClickListener {
    private final HomepageActivity activity;

    RemarkCancelClickListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.remarkDialog.dismiss();
    }
}
