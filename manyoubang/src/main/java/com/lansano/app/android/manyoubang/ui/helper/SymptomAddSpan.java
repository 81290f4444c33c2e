package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * "添加" under the symptoms opens the screen to add symptoms not listed (they come back as result 78).
 */
public class SymptomAddSpan extends ClickableSpan {
    private final Activity activity;

    public SymptomAddSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AddSymptomActivity.start(activity);
    }
}
