package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

/**
 * Closes the sex picker and keeps the sex shown.
 */
class SexCancelListener implements View.OnClickListener {
    private final MyInfoActivity activity;

    SexCancelListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sexDialog.dismiss();
    }
}
