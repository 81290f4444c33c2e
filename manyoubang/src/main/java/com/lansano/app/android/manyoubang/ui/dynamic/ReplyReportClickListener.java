/*
 * Report button of the reply dialog: it records on TopicDetailActivity what is being reported,
 * then opens the report dialog for choosing a reason.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * Reports the comment (or the topic itself).
 */
class ReplyReportClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;
    private final Topic reply;

    ReplyReportClickListener(TopicDetailActivity activity, Topic reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        activity.replyDialog.dismiss();
        // For the topic only the flag changes, so referId and referUserId keep whatever values
        // they held before.
        if (reply == null) {
            activity.reportingTopic = "1";
        } else {
            activity.reportingTopic = "0";
            activity.referId = reply.id;
            activity.referUserId = reply.userid;
        }
        activity.showReportDialog();
    }
}
