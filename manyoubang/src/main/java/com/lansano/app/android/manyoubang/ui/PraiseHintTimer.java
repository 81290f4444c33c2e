/*
 * A one-shot countdown owned by HomeActivity. Its ticks do nothing; only the end of the countdown
 * acts.
 */
package com.lansano.app.android.manyoubang.ui;

import android.os.CountDownTimer;

/**
 * After its time the praise hint starts with the upgrade question.
 */
class PraiseHintTimer extends CountDownTimer {
    private final HomeActivity activity;

    PraiseHintTimer(HomeActivity activity, int millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A closing activity gets no dialog, so the hint is dropped when the timer ends after the
        // user leaves.
        if (!activity.isFinishing()) activity.showUpgradeDialog();
    }
}
