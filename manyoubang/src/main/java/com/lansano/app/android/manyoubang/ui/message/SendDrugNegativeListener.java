package com.lansano.app.android.manyoubang.ui.message;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel closes the "send it?" dialog of the cure and drug pickers; nothing is sent.
 */
class SendDrugNegativeListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    SendDrugNegativeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
