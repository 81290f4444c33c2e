/*
 * Passes TopicDetailActivity's topic field, read when the name is tapped, to openAuthorPage,
 * exactly as the author icon's listener does.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

/**
 * The author's name opens the author's page.
 */
class AuthorNameClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    AuthorNameClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAuthorPage(activity.topic);
    }
}
