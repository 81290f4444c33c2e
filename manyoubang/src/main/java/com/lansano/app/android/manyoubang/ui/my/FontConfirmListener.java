/*
 * Positive button of the font-size dialog. It reads the dialog's seek bar and stores the chosen
 * size in preferences under font_size.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.SeekBar;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.DataSizeUtils;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

/**
 * The chosen text size (12 to 24 sp) is kept.
 */
class FontConfirmListener implements DialogInterface.OnClickListener {
    private final SettingsActivity activity;

    FontConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bar is looked up inside the dialog, so it must be shown with the layout holding
        // my_settings_font_sb.
        SeekBar bar = (SeekBar) ((AlertDialog) dialog).findViewById(R.id.my_settings_font_sb);
        // Progress is an offset from 12, so progress 0 stores 12 and progress 12 stores 24.
        PrefsUtils.put(activity.mApplication, "font_size", 12 + bar.getProgress());
    }
}
