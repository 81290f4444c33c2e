package com.lansano.app.android.manyoubang.view;

import android.view.View;

/**
 * A label's check box, tapped, is handed to the layout's item listener.
 */
class LabelItemClickListener implements View.OnClickListener {
    private final LabelLineWrapLayout layout;

    LabelItemClickListener(LabelLineWrapLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.itemClickListener != null) layout.itemClickListener.onItemClick(v);
    }
}
