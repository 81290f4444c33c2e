package com.lansano.app.android.manyoubang.view;

import android.view.View;

/**
 * A label of the group list, tapped, is handed to the layout's item listener.
 */
class GroupLabelClickListener implements View.OnClickListener {
    private final GroupLineWrapLayout layout;

    GroupLabelClickListener(GroupLineWrapLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.itemClickListener != null) layout.itemClickListener.onItemClick(v);
    }
}
