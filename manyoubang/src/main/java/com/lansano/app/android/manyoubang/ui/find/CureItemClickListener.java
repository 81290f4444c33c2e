/*
 * Forwards each cure list item click, with the same four arguments, to the activity's onItemClick.
 * The binder argument is taken but not kept.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

class CureItemClickListener implements AdapterView.OnItemClickListener {
    private final DiseaseCureDrugActivity target;

    CureItemClickListener(DiseaseCureDrugActivity$$ViewBinder<? extends DiseaseCureDrugActivity> binder, DiseaseCureDrugActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
