package com.lansano.app.android.manyoubang.ui.custom;

import android.app.Activity;
import android.view.View;

import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

/**
 * The arrow beside a type shows all its labels, or only the first three rows again.
 */
public class LabelExpandClickListener implements View.OnClickListener {
    private final LabelLineWrapLayout layout;

    protected LabelExpandClickListener(Activity activity, LabelLineWrapLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setShowHidden(!layout.isShowHidden());
        layout.requestLayout();
    }
}
