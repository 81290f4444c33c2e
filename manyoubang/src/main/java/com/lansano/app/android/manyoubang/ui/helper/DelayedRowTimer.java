/*
 * A one-shot countdown that does nothing on ticks. When it ends, it asks the fragment to show the
 * given reply row, passing the row's index, the helper and whether actions are visible. The caller
 * sets the delay length and the tick interval.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.os.CountDownTimer;

import com.lansano.app.android.manyoubang.entity.Helper;

/**
 * Shows a reply's row once the waiting row has been up for its minimum time.
 */
class DelayedRowTimer extends CountDownTimer {
    private final HelperFragment fragment;
    private final Helper.Item.Rows rows;
    private final boolean actionsVisible;
    private final Helper helper;
    private final int index;

    DelayedRowTimer(HelperFragment fragment, long millisInFuture, long countDownInterval, Helper.Item.Rows rows,
                    boolean actionsVisible, Helper helper, int index) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.rows = rows;
        this.actionsVisible = actionsVisible;
        this.helper = helper;
        this.index = index;
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.showRow(rows, actionsVisible, helper, index);
    }
}
