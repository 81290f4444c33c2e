/*
 * Reply button of TopicDetailActivity's replyDialog. With no comment it hands off to openComment.
 * Otherwise it checks login, stores the comment author on the activity, and starts
 * TopicCommentActivity for a result with the ids that screen needs.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * Answers the topic, or the comment when one was tapped.
 */
class ReplyCommentClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;
    private final Topic reply;

    ReplyCommentClickListener(TopicDetailActivity activity, Topic reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        activity.replyDialog.dismiss();
        if (reply == null) {
            activity.openComment(false);
            return;
        }
        // Only the exact string "1" counts as logged in; any other value, null included, shows the
        // sign-up dialog and goes no further.
        if (!"1".equals(activity.mApplication.getIsLogin())) {
            activity.showSignUpDialog();
            return;
        }
        activity.replyUserId = reply.userid;
        activity.replyUserName = reply.username;
        Intent intent = new Intent(activity, TopicCommentActivity.class);
        // With no commentTopicId, the topic itself is the target. Otherwise topicId is sent as
        // "rid" and commentTopicId takes the "topic_id" slot.
        if (TextUtils.isEmpty(activity.commentTopicId)) {
            intent.putExtra("topic_id", activity.topicId);
        } else {
            intent.putExtra("rid", activity.topicId);
            intent.putExtra("topic_id", activity.commentTopicId);
        }
        intent.putExtra("comment_id", reply.id);
        intent.putExtra("user_id", reply.userid);
        intent.putExtra("user_name", reply.username);
        intent.putExtra("group_id", activity.topic.groupid);
        intent.putExtra("card_type", activity.cardType);
        intent.putExtra("content", reply.content);
        intent.putExtra("type_id", activity.topic.typeid);
        activity.startActivityForResult(intent, 1);
    }
}
