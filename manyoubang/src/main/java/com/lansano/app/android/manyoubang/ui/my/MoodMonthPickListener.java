package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

import java.util.ArrayList;

/**
 * Keeps the picked month and lists its days in the day picker; a day past the month's end becomes
 * its last day.
 */
class MoodMonthPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final UpdateMoodActivity activity;
    private final ArrayList<String> days;
    private final PickerUI dayPicker;

    MoodMonthPickListener(UpdateMoodActivity activity, PickerUI monthPicker, ArrayList<String> days, PickerUI dayPicker) {
        this.activity = activity;
        this.days = days;
        this.dayPicker = dayPicker;
    }

    @Override
    public void onItemClick(String item) {
        activity.selectedMonth = item;
        activity.selectedDay = listDays(activity.selectedYear, item, activity.selectedDay, days, dayPicker);
    }

    /** Lists the days of the month in the picker and returns the day kept, the last one for a day past its end. */
    static String listDays(String year, String month, String day, ArrayList<String> days, PickerUI dayPicker) {
        int end = DateUtils.getDaysInMonth(Integer.parseInt(year.replace("年", "")), Integer.parseInt(month.replace("月", "")));
        days.clear();
        for (int i = 1; i <= end; i++) {
            days.add(i + "日");
        }
        String kept = days.contains(day) ? day : days.get(end - 1);
        dayPicker.setItems(dayPicker.getContext(), days);
        dayPicker.setSelectedPosition(days.indexOf(kept));
        return kept;
    }
}
