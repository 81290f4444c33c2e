/*
 * Writes the picked date into the time label on UpdateMoodActivity and closes the picker dialog.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.lansano.app.android.manyoubang.R;

/**
 * Shows the picked day ("yyyy-m-d") as the mood's date.
 */
class MoodDialogConfirmListener implements View.OnClickListener {
    private final UpdateMoodActivity activity;

    MoodDialogConfirmListener(UpdateMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each selected label loses its 年, 月 or 日 suffix before ISTR81 formats them, so a month
        // label such as 12月 is passed as 12.
        activity.rtvTime.setText(activity.getString(R.string.ISTR81, activity.selectedYear.replace("年", ""),
                activity.selectedMonth.replace("月", ""), activity.selectedDay.replace("日", "")));
        activity.timeDialog.dismiss();
    }
}
