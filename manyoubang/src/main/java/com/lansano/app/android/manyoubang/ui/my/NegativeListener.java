package com.lansano.app.android.manyoubang.ui.my;

import android.content.DialogInterface;

/**
 * Leaving with unsaved labels: "取消" leaves without saving (or goes on to the topics).
 */
class NegativeListener implements DialogInterface.OnClickListener {
    private final MyCustomLabelActivity activity;

    NegativeListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishWithResult();
    }
}
