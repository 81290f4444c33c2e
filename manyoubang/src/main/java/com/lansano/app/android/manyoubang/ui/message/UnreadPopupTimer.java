package com.lansano.app.android.manyoubang.ui.message;

import android.os.CountDownTimer;

/**
 * The unread hint closes by itself when the time is up.
 */
class UnreadPopupTimer extends CountDownTimer {
    private final ChatActivity activity;

    UnreadPopupTimer(ChatActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Ticks are ignored, since only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The popup may be null or already dismissed, for example by a tap, so both are checked
        // before dismissing.
        if (activity.unreadPopup != null && activity.unreadPopup.isShowing()) {
            activity.unreadPopup.dismiss();
        }
    }
}
