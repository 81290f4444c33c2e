package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.lansano.app.android.manyoubang.entity.HomepageUser;

/**
 * Chat with the user: asks the server for the conversation (ss15).
 */
class ChatClickListener implements View.OnClickListener {
    private final HomepageActivity activity;
    private final HomepageUser user;

    ChatClickListener(HomepageActivity activity, HomepageUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        HomepageActivity.requestFollow(activity, user);
    }
}
