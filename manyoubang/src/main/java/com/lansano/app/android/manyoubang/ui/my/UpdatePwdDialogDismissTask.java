/*
 * Runs on the Timer's background thread, so the dismissal and finish are posted to the UI thread;
 * the timer is then cancelled so its thread does not stay alive.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The confirmation closes by itself, and with it the page.
 */
class UpdatePwdDialogDismissTask extends TimerTask {
    private final UpdatePwdActivity activity;
    private final AlertDialog dialog;
    private final Timer timer;

    UpdatePwdDialogDismissTask(UpdatePwdActivity activity, AlertDialog dialog, Timer timer) {
        this.activity = activity;
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                activity.finish();
            }
        });
        // Cancelling here does not stop the Runnable already posted, which still runs on the UI
        // thread.
        timer.cancel();
    }
}
