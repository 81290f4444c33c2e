package com.lansano.app.android.manyoubang.ui.my;

import android.os.CountDownTimer;
import com.lansano.app.android.manyoubang.R;

/**
 * The resend button counts the seconds down and can be tapped again when they are over.
 */
class AuthCodeCountDownTimer extends CountDownTimer {
    private final VerifyAuthCodeActivity activity;

    AuthCodeCountDownTimer(VerifyAuthCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.btnTimer.setEnabled(false);
        activity.btnTimer.setText(activity.getString(R.string.ISTR302, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.btnTimer.setEnabled(true);
        activity.btnTimer.setText("重新获取");
    }
}
