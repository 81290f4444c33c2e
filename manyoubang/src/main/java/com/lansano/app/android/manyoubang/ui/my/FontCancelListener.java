/*
 * Negative button of the font-size dialog. It only dismisses the dialog, so nothing is saved and
 * the stored font_size stays as it was.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.SeekBar;
import com.lansano.app.android.manyoubang.utils.DataSizeUtils;

class FontCancelListener implements DialogInterface.OnClickListener {
    private final SettingsActivity activity;

    FontCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
