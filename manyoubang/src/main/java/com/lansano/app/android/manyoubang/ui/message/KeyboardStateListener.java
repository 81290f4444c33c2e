package com.lansano.app.android.manyoubang.ui.message;

import android.os.Handler;
import android.os.Message;

/**
 * Keeps inputMode in step with the keyboard: a keyboard that comes up closes both panels, and one
 * that goes down shows the panel whose icon asked for it (tag "2").
 */
class KeyboardStateListener implements Handler.Callback {
    private final ChatActivity activity;

    KeyboardStateListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.inputMode = msg.arg1;
        if (msg.arg1 == 2) {
            activity.llEmoji.setVisibility(android.view.View.GONE);
            activity.llMore.setVisibility(android.view.View.GONE);
        } else if ("2".equals(String.valueOf(activity.ivEmoji.getTag()))) {
            activity.showPanel(true, activity.llEmoji, activity.ivEmoji);
        } else if ("2".equals(String.valueOf(activity.ivMore.getTag()))) {
            activity.showPanel(true, activity.llMore, activity.ivMore);
        }
        return true;
    }
}
