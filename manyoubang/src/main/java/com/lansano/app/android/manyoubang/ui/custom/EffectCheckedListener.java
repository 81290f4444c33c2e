/*
 * Hands each change of the checked button in the effect radio group to the comment activity's
 * onEffectChecked, with the group and the new id.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.widget.RadioGroup;

class EffectCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final DrugCommentActivity activity;

    EffectCheckedListener(DrugCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onEffectChecked(group, checkedId);
    }
}
