/*
 * Forwards every checked-button change of a radio group to DrugCommentActivity.onPriceChecked,
 * passing the group and the new checked id exactly as received.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.widget.RadioGroup;

class PriceCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final DrugCommentActivity activity;

    PriceCheckedListener(DrugCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onPriceChecked(group, checkedId);
    }
}
