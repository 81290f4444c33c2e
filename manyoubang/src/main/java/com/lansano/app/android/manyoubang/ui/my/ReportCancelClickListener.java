/*
 * Cancel option of the homepage report dialog: it dismisses the dialog and sends no report.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

class ReportCancelClickListener implements View.OnClickListener {
    private final HomepageActivity activity;

    ReportCancelClickListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }
}
