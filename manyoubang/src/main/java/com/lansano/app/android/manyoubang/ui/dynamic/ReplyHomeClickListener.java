/*
 * Author-page button of the reply dialog: it dismisses the dialog, then passes openAuthorPage the
 * tapped comment, or the activity's topic when reply is null, so that topic's author is opened.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * Opens the page of the comment's author (or the topic's).
 */
class ReplyHomeClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;
    private final Topic reply;

    ReplyHomeClickListener(TopicDetailActivity activity, Topic reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        activity.replyDialog.dismiss();
        activity.openAuthorPage(reply == null ? activity.topic : reply);
    }
}
