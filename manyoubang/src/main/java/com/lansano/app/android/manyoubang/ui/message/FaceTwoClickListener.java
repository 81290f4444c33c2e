/*
 * Forwards each click on the view it is attached to into the activity's onTwoClick, passing the
 * clicked view along unchanged.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class FaceTwoClickListener implements View.OnClickListener {
    private final CreateRoomByFaceActivity target;

    FaceTwoClickListener(CreateRoomByFaceActivity$$ViewBinder<? extends CreateRoomByFaceActivity> binder, CreateRoomByFaceActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onTwoClick(v);
    }
}
