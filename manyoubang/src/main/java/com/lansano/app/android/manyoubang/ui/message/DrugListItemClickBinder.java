/*
 * Passes a tap on a row of SelectDrugActivity's list to its onItemClick with the same parent,
 * view, position and id; the constructor does not keep the binder argument.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

class DrugListItemClickBinder implements AdapterView.OnItemClickListener {
    private final SelectDrugActivity target;

    DrugListItemClickBinder(SelectDrugActivity$$ViewBinder<? extends SelectDrugActivity> binder, SelectDrugActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
