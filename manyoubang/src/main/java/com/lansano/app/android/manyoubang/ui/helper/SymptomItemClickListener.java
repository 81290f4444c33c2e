/*
 * Relays every list item click to SelectComplicationActivity.onItemClick with parent, view,
 * position and id unchanged; only the target activity is kept from the constructor.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;

class SymptomItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectComplicationActivity target;

    SymptomItemClickListener(SelectComplicationActivity$$ViewBinder<?> binder, SelectComplicationActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
