package com.lansano.app.android.manyoubang.ui.custom;

import android.content.DialogInterface;

import com.lansano.app.android.manyoubang.R;

/**
 * "确定": the group is no longer followed here; going back tells the labels page (the code sends
 * no request for it).
 */
class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    private final TopicListActivity activity;

    UnfollowConfirmListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.joinedFlag = "0";
        activity.joinChanged = true;
        activity.joinIcon.setImageResource(R.drawable.my_follow);
    }
}
