/*
 * Called when a month is picked in the date picker. It stores the month, rebuilds the day list to
 * fit that month in the stored year, and keeps the selected day within range.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;
import java.util.ArrayList;

/**
 * The picked month is kept and the days offered follow its length.
 */
class MonthPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final HelperFragment fragment;
    private final PickerUI picker;
    /**
     * The String[] fields are one-element holders that this listener shares with the other
     * pickers. Writing index 0 here updates the value the fragment reads.
     */
    private final String[] month;
    private final ArrayList<String> days;
    private final String[] year;
    private final PickerUI dayPicker;
    private final String[] day;

    MonthPickListener(HelperFragment fragment, PickerUI picker, String[] month, ArrayList<String> days, String[] year, PickerUI dayPicker, String[] day) {
        this.fragment = fragment;
        this.picker = picker;
        this.month = month;
        this.days = days;
        this.year = year;
        this.dayPicker = dayPicker;
        this.day = day;
    }

    @Override
    public void onItemClick(String item) {
        month[0] = item;
        // year[0] and item must both be numeric. The year is read at each pick, so changing the
        // year picker changes the day count for the next month pick.
        int count = DateUtils.getDaysInMonth(Integer.parseInt(year[0]), Integer.parseInt(item));
        days.clear();
        for (int d = 1; d <= count; d++) days.add(String.valueOf(d));
        dayPicker.setItems(fragment.getActivity(), days);
        // Clamps the day to the month's length. For example, day "31" with a count of 28 becomes
        // "28".
        if (Integer.parseInt(day[0]) > count) day[0] = String.valueOf(count);
        // Positions are zero-based, so day 28 selects position 27.
        dayPicker.setSelectedPosition(Integer.parseInt(day[0]) - 1);
    }
}
