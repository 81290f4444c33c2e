package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Keeps the picked month and lists its days; a day past the month's end becomes its last day.
 */
class SymptomMonthPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final UpdateSymptomActivity activity;

    SymptomMonthPickListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item) {
        activity.monthText = item;
        activity.dayText = MoodMonthPickListener.listDays(activity.yearText, item, activity.dayText, activity.days, activity.dayPicker);
    }
}
