/*
 * Dialog button handler that sends any press of its button to HomeActivity.resetOpenStats,
 * whatever dialog or button index it is given.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.DialogInterface;

/**
 * "以后再说吧": count the opens and comments afresh.
 */
class EncourageCancelListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    EncourageCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetOpenStats();
    }
}
