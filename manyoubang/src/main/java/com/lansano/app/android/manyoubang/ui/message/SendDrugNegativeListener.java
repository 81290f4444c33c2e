package com.lansano.app.android.manyoubang.ui.message;

import android.content.DialogInterface;

class SendDrugNegativeListener implements DialogInterface.OnClickListener {
    private final SelectCureDrugActivity activity;

    SendDrugNegativeListener(SelectCureDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
