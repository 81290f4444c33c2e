package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    private final AddCureActivity target;

    OkClickListener(AddCureActivity$$ViewBinder<?> binder, AddCureActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onOkClick();
    }
}
