package com.lansano.app.android.manyoubang.ui;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Closes the confirm dialog on the UI thread and stops its timer.
 */
class DismissTask extends TimerTask {
    private final BaseActivity activity;
    private final Timer timer;

    DismissTask(BaseActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.confirmDialog.dismiss();
            }
        });
        timer.cancel();
    }
}
