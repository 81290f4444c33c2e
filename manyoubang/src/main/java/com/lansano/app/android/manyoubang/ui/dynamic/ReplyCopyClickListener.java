/*
 * Copy button of the reply dialog: it dismisses the dialog, copies text, and confirms with a
 * toast. A null reply means the topic is the target, so topicContent is copied.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * The comment's text (or the topic's, for the topic itself) goes to the clipboard.
 */
class ReplyCopyClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;
    private final Topic reply;

    ReplyCopyClickListener(TopicDetailActivity activity, Topic reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        activity.replyDialog.dismiss();
        // This android.text ClipboardManager takes plain text only, through setText, which
        // replaces whatever was on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(reply == null ? activity.topicContent : reply.content);
        activity.showShortToast("已复制");
    }
}
