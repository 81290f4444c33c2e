/*
 * Forwards each click on the view it is attached to into the activity's onNineClick, passing the
 * clicked view along unchanged.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class FaceNineClickListener implements View.OnClickListener {
    private final CreateRoomByFaceActivity target;

    FaceNineClickListener(CreateRoomByFaceActivity$$ViewBinder<? extends CreateRoomByFaceActivity> binder, CreateRoomByFaceActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onNineClick(v);
    }
}
