/*
 * Stores the picked day label unchanged in selectedDay; MoodDialogConfirmListener strips its 日
 * suffix when it shows the date.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Keeps the picked day.
 */
class MoodDayPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final UpdateMoodActivity activity;

    MoodDayPickListener(UpdateMoodActivity activity, PickerUI picker) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item) {
        activity.selectedDay = item;
    }
}
