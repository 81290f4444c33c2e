/*
 * Opens the author page for TopicDetailActivity's topic field. The field is read at click time, so
 * a topic assigned after the listener was attached is still used.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

/**
 * The author's face opens the author's page.
 */
class AuthorIconClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    AuthorIconClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAuthorPage(activity.topic);
    }
}
