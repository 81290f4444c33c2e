package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

/**
 * Cancel closes the city dialog and keeps the city shown before.
 */
class CancelClickListener3 implements View.OnClickListener {
    private final CreateMybRoomActivity activity;

    CancelClickListener3(CreateMybRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityDialog.dismiss();
    }
}
