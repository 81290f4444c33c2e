/*
 * Sends item taps from a list to SelectSideEffectActivity.onItemClick, passing all four arguments
 * unchanged.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;

class SelectedItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectSideEffectActivity target;

    SelectedItemClickListener(SelectSideEffectActivity$$ViewBinder<?> binder, SelectSideEffectActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
