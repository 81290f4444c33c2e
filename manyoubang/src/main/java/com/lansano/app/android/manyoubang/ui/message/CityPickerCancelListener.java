/*
 * Cancel button of the city picker dialog: it only closes cityDialog, so the room's place stays as
 * it was and nothing is sent.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class CityPickerCancelListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;

    CityPickerCancelListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityDialog.dismiss();
    }
}
