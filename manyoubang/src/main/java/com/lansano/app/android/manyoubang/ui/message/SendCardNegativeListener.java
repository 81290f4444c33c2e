/*
 * Closes the user picker's send-card confirmation dialog when cancel is tapped; no result is set
 * and the picker stays open.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.DialogInterface;

class SendCardNegativeListener implements DialogInterface.OnClickListener {
    private final SelectUserActivity activity;

    SendCardNegativeListener(SelectUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
