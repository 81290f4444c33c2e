package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's DebouncingOnClickListener calls doClick, which hands the view to
 * RoomSettingsActivity.onLabelClick; taps coming too quickly after one another are dropped.
 */
class LabelClickBinder extends DebouncingOnClickListener {
    private final RoomSettingsActivity target;

    LabelClickBinder(RoomSettingsActivity$$ViewBinder<? extends RoomSettingsActivity> binder, RoomSettingsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLabelClick(v);
    }
}
