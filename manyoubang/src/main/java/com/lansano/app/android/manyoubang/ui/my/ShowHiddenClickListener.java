package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

/**
 * The arrow beside a type shows all its labels, or only the first rows again.
 */
class ShowHiddenClickListener implements View.OnClickListener {
    private final LabelLineWrapLayout layout;

    ShowHiddenClickListener(MyCustomLabelActivity activity, LabelLineWrapLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setShowHidden(!layout.isShowHidden());
        layout.requestLayout();
    }
}
