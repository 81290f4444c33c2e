/*
 * Picker callback that stores each picked item in the first slot of a caller-owned one-element
 * array; the fragment and picker are held but not used here.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The picked year is kept.
 */
class YearPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final HelperFragment fragment;
    private final PickerUI picker;
    /**
     * The caller's array is written to, not a field of this listener, so whoever holds the array
     * sees the latest pick, and the last pick wins.
     */
    private final String[] year;

    YearPickListener(HelperFragment fragment, PickerUI picker, String[] year) {
        this.fragment = fragment;
        this.picker = picker;
        this.year = year;
    }

    @Override
    public void onItemClick(String item) {
        year[0] = item;
    }
}
