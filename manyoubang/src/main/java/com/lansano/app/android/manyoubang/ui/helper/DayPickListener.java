/*
 * Stores the day item the user taps in the day picker into index 0 of a shared one-element array,
 * the kind of holder DateConfirmClick reads when it builds the answer.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The picked day is kept.
 */
class DayPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final HelperFragment fragment;
    private final PickerUI picker;
    private final String[] day;

    DayPickListener(HelperFragment fragment, PickerUI picker, String[] day) {
        this.fragment = fragment;
        this.picker = picker;
        this.day = day;
    }

    @Override
    public void onItemClick(String item) {
        // The item text is kept exactly as shown, so it goes into the answer unchanged.
        day[0] = item;
    }
}
