/*
 * Handles the cross on a row of the cures to add, taking that cure out of the adapter's list and
 * redrawing.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

import com.lansano.app.android.manyoubang.entity.Cure;

/**
 * The cross takes a cure off the list to add.
 */
class CureDeleteListener implements View.OnClickListener {
    private final AddCureActivity.CureAdapter adapter;
    private final Cure cure;

    CureDeleteListener(AddCureActivity.CureAdapter adapter, Cure cure) {
        this.adapter = adapter;
        this.cure = cure;
    }

    @Override
    public void onClick(View v) {
        // List.remove drops the first entry equal to this cure, by Cure.equals.
        adapter.getItems().remove(cure);
        adapter.notifyDataSetChanged();
    }
}
