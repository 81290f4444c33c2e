/*
 * Confirm button of the homepage remark dialog.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

/**
 * Saves the typed remark (ss134).
 */
class RemarkConfirmClickListener implements View.OnClickListener {
    private final HomepageActivity activity;

    RemarkConfirmClickListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the save request, whatever that request's outcome.
        activity.remarkDialog.dismiss();
        // Surrounding whitespace is trimmed, and an empty result is still passed on.
        HomepageActivity.saveRemark(activity, activity.remarkEdit.getText().toString().trim());
    }
}
