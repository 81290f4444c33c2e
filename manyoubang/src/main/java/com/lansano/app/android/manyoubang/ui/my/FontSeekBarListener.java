/*
 * Live preview for the font-size dialog. Each change of the seek bar resizes the sample text, and
 * nothing is stored here.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lansano.app.android.manyoubang.utils.DataSizeUtils;

/**
 * The sample text shows the chosen size (12 to 24 sp).
 */
class FontSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final SettingsActivity activity;
    private final TextView preview;

    FontSeekBarListener(SettingsActivity activity, TextView preview) {
        this.activity = activity;
        this.preview = preview;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setTextSize(float) takes sp, so progress 5 previews 17 sp. fromUser is ignored, so
        // changes made in code update the preview too.
        preview.setTextSize(12 + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
