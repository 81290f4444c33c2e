/*
 * Sets the sign-up sex step's changed flag on any change in the radio group, including a check
 * made by code.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.RadioGroup;

/**
 * A chosen sex is marked as changed.
 */
class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final SignUpSetSexActivity activity;

    SexCheckedChangeListener(SignUpSetSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.sexChanged = true;
    }
}
