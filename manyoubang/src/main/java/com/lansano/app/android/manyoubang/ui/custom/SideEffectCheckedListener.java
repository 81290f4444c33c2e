/*
 * Forwards every checked change of a radio group to DrugCommentActivity.onSideEffectChecked,
 * passing the group and the new checked id as received.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.widget.RadioGroup;

class SideEffectCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final DrugCommentActivity activity;

    SideEffectCheckedListener(DrugCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onSideEffectChecked(group, checkedId);
    }
}
