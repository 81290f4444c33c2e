package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;

/**
 * The group's name in the drug list's title bar opens or closes the drawer of groups.
 */
class DrugTypeClickListener implements View.OnClickListener {
    private final DrugListFragment fragment;

    DrugTypeClickListener(DrugListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.callbacks != null) fragment.callbacks.closeDrawer();
    }
}
