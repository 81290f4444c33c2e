/*
 * Writes the given text into ApplyJoinRoomActivity's hint dialog when built. When the countdown
 * ends it dismisses that dialog and finishes the activity, and ticks do nothing.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;

/**
 * The hint shows its text for its time, then the page closes.
 */
class HintCountDownTimer extends CountDownTimer {
    private final ApplyJoinRoomActivity activity;

    HintCountDownTimer(ApplyJoinRoomActivity activity, int millisInFuture, int countDownInterval, String content) {
        super(millisInFuture, countDownInterval);
        // hintDialog must already exist with a window, since the text is set here in the
        // constructor, not on start.
        this.activity = activity;
        ((TextView) activity.hintDialog.getWindow().findViewById(R.id.find_apply_join_room_hint_tv)).setText(content);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Dismissed before finish so the dialog does not outlive the activity's window.
        activity.hintDialog.dismiss();
        activity.finish();
    }
}
