/*
 * Passes every list item click, with its parent, view, position and id, unchanged to the drug
 * picker's onItemClick.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;

class DrugItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectDrugActivity target;

    DrugItemClickListener(SelectDrugActivity$$ViewBinder<?> binder, SelectDrugActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
