package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    private final SelectSymptomActivity target;

    SaveClickListener(SelectSymptomActivity$$ViewBinder<?> binder, SelectSymptomActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onSaveClick(v);
    }
}
