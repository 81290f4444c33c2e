/*
 * Cancel in the photo dialog only dismisses MYXMActivity's photoDialog; no camera or gallery
 * request is started.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final MYXMActivity activity;

    CancelClickListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
    }
}
