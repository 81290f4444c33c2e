/*
 * Asks the fragment for its filter data when the drawer opens and no label type adapter exists
 * yet. Other drawer events are ignored.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * The filter's label types are loaded the first time its drawer opens.
 */
class FilterDrawerListener implements DrawerLayout.DrawerListener {
    private final DynamicFilterFragment fragment;

    FilterDrawerListener(DynamicFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The adapter serves as the loaded flag: while it stays null, each opening sends another
        // request.
        if (fragment.labelTypeAdapter == null) {
            fragment.requestFilterData();
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
