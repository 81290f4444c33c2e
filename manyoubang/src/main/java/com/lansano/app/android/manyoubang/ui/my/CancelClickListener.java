package com.lansano.app.android.manyoubang.ui.my;

import android.provider.MediaStore;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final SignUpSetNameActivity activity;

    CancelClickListener(SignUpSetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
