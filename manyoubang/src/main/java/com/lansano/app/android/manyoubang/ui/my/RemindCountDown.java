/*
 * A countdown timer whose ticks are ignored; when the set duration has passed, onFinish hides the
 * activity's reminder text.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Hides the reminder above the labels when its time is up.
 */
class RemindCountDown extends CountDownTimer {
    private final MyCustomLabelActivity activity;

    /**
     * The duration and the tick interval are both in milliseconds.
     */
    RemindCountDown(MyCustomLabelActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.tvRemind.setVisibility(View.GONE);
    }
}
