package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;

/**
 * The group's name in the list's title bar opens or closes the drawer of groups.
 */
class TypeClickListener implements View.OnClickListener {
    private final CureListFragment fragment;

    TypeClickListener(CureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.callback != null) fragment.callback.onCallback();
    }
}
