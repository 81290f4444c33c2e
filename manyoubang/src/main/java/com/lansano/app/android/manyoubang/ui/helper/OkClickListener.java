package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

/**
 * The confirm button of the cures to add and of the symptom picker.
 */
class OkClickListener implements View.OnClickListener {
    private final View.OnClickListener click;

    OkClickListener(AddCureActivity$$ViewBinder<?> binder, final AddCureActivity target) {
        click = v -> target.onOkClick();
    }

    OkClickListener(SelectSymptomActivity$$ViewBinder<?> binder, SelectSymptomActivity target) {
        click = target::onSaveClick;
    }

    @Override
    public void onClick(View v) {
        click.onClick(v);
    }
}
