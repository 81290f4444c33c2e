package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.TextView;

/**
 * 帮友认证, 医生认证, 机构认证: the kind picked from the popup is asked of the assistant, as if typed.
 */
class AuthKindClickListener implements View.OnClickListener {
    private final MYXMActivity activity;

    AuthKindClickListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.dismiss();
        activity.edtContent.setText(((TextView) v).getText());
        activity.onSendClick(v);
    }
}
