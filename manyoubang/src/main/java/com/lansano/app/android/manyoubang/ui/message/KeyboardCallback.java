package com.lansano.app.android.manyoubang.ui.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Keeps keyboardMode in step with the keyboard: a keyboard that comes up (2) closes the emoji
 * panel, and one that goes down shows the panel if its icon asked for it (tag "2").
 */
class KeyboardCallback implements Handler.Callback {
    private final MYXMActivity activity;

    KeyboardCallback(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.keyboardMode = msg.arg1;
        if (msg.arg1 == 2) {
            activity.llEmoji.setVisibility(View.GONE);
        } else if ("2".equals(String.valueOf(activity.ivEmoji.getTag()))) {
            activity.setPanelVisible(true, activity.llEmoji, activity.ivEmoji);
        }
        return true;
    }
}
