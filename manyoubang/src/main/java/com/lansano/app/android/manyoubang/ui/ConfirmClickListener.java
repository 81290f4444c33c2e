package com.lansano.app.android.manyoubang.ui;

import android.content.DialogInterface;

/**
 * "好吧" to the feedback request: the hint is not shown again.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    ConfirmClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.disablePraiseHint();
    }
}
