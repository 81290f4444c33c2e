package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * 医生认证: the kind picked from the popup is asked of the assistant, as if typed.
 */
class DocClickListener implements View.OnClickListener {
    private final MYXMActivity activity;

    DocClickListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.dismiss();
        activity.edtContent.setText("医生认证");
        activity.onSendClick(v);
    }
}
