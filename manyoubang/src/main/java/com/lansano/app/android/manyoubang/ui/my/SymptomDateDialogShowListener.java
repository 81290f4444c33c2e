/*
 * Each time the date dialog is shown, the year, month and day pickers are moved to the positions
 * of yearText, monthText and dayText in the years, months and days lists.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.DialogInterface;

/**
 * The pickers open on the day the list shows.
 */
class SymptomDateDialogShowListener implements DialogInterface.OnShowListener {
    private final UpdateSymptomActivity activity;

    SymptomDateDialogShowListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // indexOf compares the text exactly, suffix included, so yearText has to match an entry of
        // years character for character.
        activity.yearPicker.setSelectedPosition(activity.years.indexOf(activity.yearText));
        activity.monthPicker.setSelectedPosition(activity.months.indexOf(activity.monthText));
        activity.dayPicker.setSelectedPosition(activity.days.indexOf(activity.dayText));
    }
}
