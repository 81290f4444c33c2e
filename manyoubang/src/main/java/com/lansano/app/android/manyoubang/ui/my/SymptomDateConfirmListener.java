/*
 * Builds the picked date from the three picker texts, shows it on the time view, stores it, closes
 * the dialog, and reloads that day's symptoms.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.lansano.app.android.manyoubang.R;

/**
 * The picked day's symptoms are loaded; today shows as "今天".
 */
class SymptomDateConfirmListener implements View.OnClickListener {
    private final UpdateSymptomActivity activity;

    SymptomDateConfirmListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The 年, 月 and 日 suffixes are stripped, so a picker text like 3月 gives 3, and the parts
        // are formatted with the ISTR81 pattern.
        String date = activity.getString(R.string.ISTR81, activity.yearText.replace("年", ""),
                activity.monthText.replace("月", ""), activity.dayText.replace("日", ""));
        // Today's year, month and day are formatted with the same ISTR81 pattern, so equal strings
        // mean the picked day is today and "今天" is shown instead of the date.
        activity.rtvTime.setText(date.equals(activity.getString(R.string.ISTR81, String.valueOf(activity.year),
                String.valueOf(activity.month), String.valueOf(activity.day))) ? "今天" : date);
        // dateString is stored before loadSymptoms is called, and the dialog is dismissed before
        // the load starts.
        activity.dateString = date;
        activity.dialog.dismiss();
        activity.loadSymptoms();
    }
}
