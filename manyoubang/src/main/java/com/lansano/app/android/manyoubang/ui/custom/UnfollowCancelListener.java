/*
 * Only dismisses the unfollow dialog; joinedFlag, joinChanged and the join icon keep their values.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.DialogInterface;

/**
 * "取消" keeps following the group.
 */
class UnfollowCancelListener implements DialogInterface.OnClickListener {
    UnfollowCancelListener(TopicListActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
