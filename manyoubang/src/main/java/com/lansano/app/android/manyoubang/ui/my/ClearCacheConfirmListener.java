/*
 * Clears the app's cache directory once the user confirms in the settings dialog, then closes the
 * dialog.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import com.lansano.app.android.manyoubang.utils.DataSizeUtils;

/**
 * The app's cached files are deleted and the size shows 0.
 */
class ClearCacheConfirmListener implements View.OnClickListener {
    private final SettingsActivity activity;

    ClearCacheConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataSizeUtils.clearDir(activity.getCacheDir());
        // The label is set to 0KB directly rather than measured again after the delete.
        activity.tvCacheSize.setText("0KB");
        activity.cacheDialog.dismiss();
    }
}
