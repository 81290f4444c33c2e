package com.lansano.app.android.manyoubang.qrcode.capture;

import android.app.Activity;
import android.media.AudioManager;

/**
 * While the scan screen is in front its volume keys set the media volume, the stream of the scan
 * beep; close hands them back.
 */
public class BeepManager {
    private final Activity activity;

    public BeepManager(Activity activity) {
        this.activity = activity;
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void close() {
        activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }
}
