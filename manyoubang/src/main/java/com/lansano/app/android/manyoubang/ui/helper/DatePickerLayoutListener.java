/*
 * Runs on every global layout pass of the date panel but acts only while the shared flag is set.
 * When set, it clears the flag, moves the year, month and day pickers to the given positions and
 * scrolls the fragment to the bottom.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Once the date panel is laid out, it shows today and the list scrolls to the end.
 */
class DatePickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final HelperFragment fragment;
    /**
     * One-element flag: true at index 0 arms the next layout pass, and the listener clears it so
     * later passes do nothing.
     */
    private final boolean[] shown;
    private final PickerUI yearPicker;
    private final int year;
    private final PickerUI monthPicker;
    private final int month;
    private final PickerUI dayPicker;
    private final int day;

    DatePickerLayoutListener(HelperFragment fragment, boolean[] shown, PickerUI yearPicker, int year, PickerUI monthPicker, int month, PickerUI dayPicker, int day) {
        this.fragment = fragment;
        this.shown = shown;
        this.yearPicker = yearPicker;
        this.year = year;
        this.monthPicker = monthPicker;
        this.month = month;
        this.dayPicker = dayPicker;
        this.day = day;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes repeat often; without this guard each later pass would set the picker
        // positions again.
        if (!shown[0]) return;
        shown[0] = false;
        // These ints are passed as picker positions, not as calendar values.
        yearPicker.setSelectedPosition(year);
        monthPicker.setSelectedPosition(month);
        dayPicker.setSelectedPosition(day);
        fragment.scrollToBottom();
    }
}
