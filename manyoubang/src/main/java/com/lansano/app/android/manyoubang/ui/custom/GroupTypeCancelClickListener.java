/*
 * Cancel keeps no state of its own: it calls the fragment's toggleDrawer, which owns whether the
 * drawer is open.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;

/**
 * The drawer's cancel closes it.
 */
class GroupTypeCancelClickListener implements View.OnClickListener {
    private final GroupTypeFragment fragment;

    GroupTypeCancelClickListener(GroupTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleDrawer();
    }
}
