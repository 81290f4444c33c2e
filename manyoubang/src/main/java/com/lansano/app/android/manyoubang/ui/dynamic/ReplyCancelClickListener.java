/*
 * Cancel button of the reply action dialog: it closes TopicDetailActivity's shared replyDialog and
 * does nothing else.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

class ReplyCancelClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    ReplyCancelClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyDialog.dismiss();
    }
}
