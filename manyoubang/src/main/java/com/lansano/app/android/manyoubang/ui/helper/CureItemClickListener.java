/*
 * Forwards every item click on the list, arguments unchanged, to SelectCureActivity's onItemClick.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;

class CureItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectCureActivity target;

    CureItemClickListener(SelectCureActivity$$ViewBinder<?> binder, SelectCureActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
