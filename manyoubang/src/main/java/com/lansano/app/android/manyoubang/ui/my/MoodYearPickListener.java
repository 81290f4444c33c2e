/*
 * Writes each year the picker reports into UpdateMoodActivity.selectedYear, and each later pick
 * replaces the earlier one.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Keeps the picked year.
 */
class MoodYearPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final UpdateMoodActivity activity;

    MoodYearPickListener(UpdateMoodActivity activity, PickerUI picker) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item) {
        activity.selectedYear = item;
    }
}
