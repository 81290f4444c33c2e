package com.lansano.app.android.manyoubang.ui.custom;

import android.text.TextUtils;
import android.view.View;

/**
 * The header's join icon: a member is asked whether to stop following the group, anyone else
 * joins it.
 */
class JoinGroupListener implements View.OnClickListener {
    private final TopicListActivity activity;

    JoinGroupListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.equals("1", activity.joinedFlag)) {
            activity.showUnfollowDialog();
        } else {
            activity.requestJoinGroup();
        }
    }
}
