/*
 * Picker callback that writes the chosen day string straight into the activity's shared dayText
 * field and updates nothing else.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Keeps the picked day.
 */
class SymptomDayPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final UpdateSymptomActivity activity;

    SymptomDayPickListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item) {
        activity.dayText = item;
    }
}
