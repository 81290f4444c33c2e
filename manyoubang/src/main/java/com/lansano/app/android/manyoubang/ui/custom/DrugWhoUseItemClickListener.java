/*
 * Passes each tapped row of the who-uses list straight to the activity's onItemClick, with parent,
 * view, position and id unchanged, so all the handling lives in the activity.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.AdapterView;

class DrugWhoUseItemClickListener implements AdapterView.OnItemClickListener {
    private final DrugWhoUseActivity target;

    DrugWhoUseItemClickListener(DrugWhoUseActivity$$ViewBinder<? extends DrugWhoUseActivity> binder, DrugWhoUseActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
