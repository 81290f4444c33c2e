/*
 * Sends a click on the room settings' creator item to RoomSettingsActivity.onUseeClick;
 * ButterKnife's DebouncingOnClickListener drops repeat clicks before doClick runs.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class CreatorClickBinder extends DebouncingOnClickListener {
    private final RoomSettingsActivity target;

    CreatorClickBinder(RoomSettingsActivity$$ViewBinder<? extends RoomSettingsActivity> binder, RoomSettingsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onUseeClick(v);
    }
}
