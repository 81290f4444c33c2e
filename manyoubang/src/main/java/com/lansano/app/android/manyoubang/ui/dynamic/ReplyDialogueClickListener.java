/*
 * Dialogue button of the reply dialog: it dismisses the dialog and opens DialogueActivity with the
 * topic's id, group and type from TopicDetailActivity, plus the tapped comment's id.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.view.View;
import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * Opens the conversation the comment belongs to.
 */
class ReplyDialogueClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;
    private final Topic reply;

    ReplyDialogueClickListener(TopicDetailActivity activity, Topic reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        activity.replyDialog.dismiss();
        Intent intent = new Intent(activity, DialogueActivity.class);
        intent.putExtra("topic_id", activity.topicId);
        intent.putExtra("group_id", activity.topic.groupid);
        intent.putExtra("type_id", activity.topic.typeid);
        // reply must be non-null here, unlike the copy and home buttons, which fall back to the
        // topic.
        intent.putExtra("comment_id", reply.id);
        activity.startActivity(intent);
    }
}
