package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.TextView;

/**
 * Reports the user for the tapped reason; the option's text is the reason sent.
 */
class ReportOtherClickListener implements View.OnClickListener {
    private final HomepageActivity activity;

    ReportOtherClickListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomepageActivity.submitReport(activity, ((TextView) v).getText().toString());
    }
}
