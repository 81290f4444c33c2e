/*
 * Builds the date answer from three one-element arrays that the picker listeners write into. It
 * stores a dash-joined value and a 年/月/日 display text on the fragment's collectInfo, then sends
 * the choice.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The picked date is sent as yyyy-M-d.
 */
class DateConfirmClick implements View.OnClickListener {
    private final HelperFragment fragment;
    /**
     * Length-one arrays serve as shared mutable holders; index 0 holds the current pick.
     */
    private final String[] year;
    private final String[] month;
    private final String[] day;

    DateConfirmClick(HelperFragment fragment, String[] year, String[] month, String[] day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // Values are joined as they are, so a month of "3" stays "3" with no zero padding.
        fragment.collectInfo.paramval = year[0] + "-" + month[0] + "-" + day[0];
        fragment.collectInfo.content = year[0] + "年" + month[0] + "月" + day[0] + "日";
        // collectInfo is filled before sendChoice is called with null instead of a link row.
        fragment.sendChoice(null);
    }
}
