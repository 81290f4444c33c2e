package com.lansano.app.android.manyoubang.ui.custom;

import android.content.DialogInterface;

/**
 * Writing in a group not joined: "忽略" closes the question.
 */
class JoinCancelListener implements DialogInterface.OnClickListener {
    JoinCancelListener(TopicListActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
