package com.lansano.app.android.manyoubang.ui.dynamic;

import android.os.Handler;
import android.os.Message;
import com.squareup.picasso.Callback;

/**
 * what is 2 while the keyboard is up and 1 once it is down: the keyboard closes the emoji panel,
 * and its going reopens the panel if the emoji button asked for it.
 */
class KeyboardListener implements Handler.Callback {
    private final TopicCommentActivity activity;

    KeyboardListener(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.emojiState = msg.what;
        activity.setEmojiPanelVisible(msg.what == 1, activity.llEmoji, activity.ivEmoji);
        return true;
    }
}
