/*
 * Click handler that only calls toggleDrawer on the fragment it was built with and holds no state
 * of its own.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

/**
 * "取消" closes the A-Z label drawer.
 */
class CancelClickListener implements View.OnClickListener {
    private final SelectMoreLabelFragment fragment;

    CancelClickListener(SelectMoreLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleDrawer();
    }
}
