package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

/**
 * The arrow beside a type shows all its labels, or only the first rows again.
 */
class LabelToggleClickListener implements View.OnClickListener {
    private final LabelLineWrapLayout layout;

    LabelToggleClickListener(JoinGroupActivity activity, LabelLineWrapLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setShowHidden(!layout.isShowHidden());
        layout.requestLayout();
    }
}
