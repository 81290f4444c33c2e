/*
 * Dismisses the photo dialog of either the sign-up name step or the settings info page.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    CancelClickListener(SignUpSetNameActivity activity) {
        // The dialog is read once here, so it must already exist when the listener is built.
        dialog = activity.dialog;
    }

    CancelClickListener(SettingsInfoActivity activity) {
        dialog = activity.photoDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
