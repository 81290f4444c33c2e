/*
 * When the dialog's OK button is tapped, dismisses the dialog and then finishes the red-packet
 * activity.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Dialog;
import android.view.View;

/**
 * Confirming closes the dialog and the red-packet screen.
 */
class RedPacketOkClickListener implements View.OnClickListener {
    private final HelperRedPacketActivity activity;
    private final Dialog dialog;

    RedPacketOkClickListener(HelperRedPacketActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before finishing so the dialog window is not left attached to an activity that
        // is closing.
        dialog.dismiss();
        activity.finish();
    }
}
