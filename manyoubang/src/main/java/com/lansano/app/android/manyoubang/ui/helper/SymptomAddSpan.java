package com.lansano.app.android.manyoubang.ui.helper;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * "添加" under the symptoms opens the screen to add symptoms not listed.
 */
class SymptomAddSpan extends ClickableSpan {
    private final SelectSymptomActivity activity;

    SymptomAddSpan(SelectSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AddSymptomActivity.start(activity);
    }
}
