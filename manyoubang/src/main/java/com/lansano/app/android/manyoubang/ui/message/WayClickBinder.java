/*
 * Butter Knife click binding that passes debounced clicks to RoomSettingsActivity.onWayClick. Only
 * the target activity is kept; the binder argument is not stored.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class WayClickBinder extends DebouncingOnClickListener {
    private final RoomSettingsActivity target;

    WayClickBinder(RoomSettingsActivity$$ViewBinder<? extends RoomSettingsActivity> binder, RoomSettingsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onWayClick(v);
    }
}
