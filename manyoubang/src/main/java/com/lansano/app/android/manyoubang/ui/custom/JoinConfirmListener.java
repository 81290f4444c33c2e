package com.lansano.app.android.manyoubang.ui.custom;

import android.content.DialogInterface;

/**
 * Writing in a group not joined: "加入" joins it.
 */
class JoinConfirmListener implements DialogInterface.OnClickListener {
    private final TopicListActivity activity;

    JoinConfirmListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestJoinGroup();
    }
}
