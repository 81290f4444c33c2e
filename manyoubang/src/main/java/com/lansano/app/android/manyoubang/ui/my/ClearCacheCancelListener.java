/*
 * Closes the clear-cache dialog on SettingsActivity without deleting anything, so the shown cache
 * size keeps its old value.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import com.lansano.app.android.manyoubang.utils.DataSizeUtils;

class ClearCacheCancelListener implements View.OnClickListener {
    private final SettingsActivity activity;

    ClearCacheCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cacheDialog.dismiss();
    }
}
