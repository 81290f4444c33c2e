package com.lansano.app.android.manyoubang;

import android.os.CountDownTimer;

/**
 * The splash countdown: when it ends, the splash may move on (and closes itself when it does).
 */
class SplashCountDownTimer extends CountDownTimer {
    private final MainActivity activity;

    SplashCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.remainingMillis = 0;
        activity.shouldFinish = true;
        activity.navigateNext();
    }
}
