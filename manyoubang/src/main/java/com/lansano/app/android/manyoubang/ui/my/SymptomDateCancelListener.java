package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

/**
 * Closes the date picker and keeps the date shown.
 */
class SymptomDateCancelListener implements View.OnClickListener {
    private final UpdateSymptomActivity activity;

    SymptomDateCancelListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
