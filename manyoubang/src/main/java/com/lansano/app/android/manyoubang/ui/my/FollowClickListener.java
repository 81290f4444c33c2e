/*
 * Click handler for the follow button on a user's homepage. Each tap calls the static
 * requestFollowChange with the activity, user and button captured at construction.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.lansano.app.android.manyoubang.entity.HomepageUser;
import com.lansano.app.android.manyoubang.view.DrawableCenterTextView;

/**
 * Follow or unfollow the user (ss83).
 */
class FollowClickListener implements View.OnClickListener {
    private final HomepageActivity activity;
    private final HomepageUser user;
    private final DrawableCenterTextView followView;

    FollowClickListener(HomepageActivity activity, HomepageUser user, DrawableCenterTextView followView) {
        this.activity = activity;
        this.user = user;
        this.followView = followView;
    }

    @Override
    public void onClick(View v) {
        // Because the method is static, the activity is passed in explicitly rather than used as
        // the receiver.
        HomepageActivity.requestFollowChange(activity, user, followView);
    }
}
