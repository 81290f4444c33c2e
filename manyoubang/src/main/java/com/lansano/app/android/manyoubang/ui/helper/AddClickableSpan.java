package com.lansano.app.android.manyoubang.ui.helper;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * "添加" under the cures opens the screen to add cures not listed.
 */
class AddClickableSpan extends ClickableSpan {
    private final SelectCureActivity activity;

    AddClickableSpan(SelectCureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AddCureActivity.start(activity, "");
    }
}
