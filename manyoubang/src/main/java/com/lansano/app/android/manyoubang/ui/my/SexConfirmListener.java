package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

/**
 * The picked sex is shown and sent as the code init reads: 男 "1", 女 "2", 保密 "0".
 */
class SexConfirmListener implements View.OnClickListener {
    private final MyInfoActivity activity;
    private final ScrollerNumberPicker picker;

    SexConfirmListener(MyInfoActivity activity, ScrollerNumberPicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        String sex = picker.getSelectedText();
        activity.tvSex.setText(sex);
        activity.sexDialog.dismiss();
        activity.postUserInfo("sex", "女".equals(sex) ? "2" : "保密".equals(sex) ? "0" : "1");
    }
}
