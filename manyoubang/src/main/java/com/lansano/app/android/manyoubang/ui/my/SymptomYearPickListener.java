/*
 * Picker callback that only overwrites the activity's yearText; unlike the month picker, it does
 * not rebuild the day list for the new year.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Keeps the picked year.
 */
class SymptomYearPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final UpdateSymptomActivity activity;

    SymptomYearPickListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item) {
        activity.yearText = item;
    }
}
