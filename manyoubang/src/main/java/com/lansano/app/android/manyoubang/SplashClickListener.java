package com.lansano.app.android.manyoubang;

import android.view.View;

/**
 * A tap on the splash ad skips the rest of the countdown.
 */
class SplashClickListener implements View.OnClickListener {
    private final MainActivity activity;

    SplashClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.remainingMillis = 0;
        activity.shouldFinish = true;
        activity.navigateNext();
    }
}
