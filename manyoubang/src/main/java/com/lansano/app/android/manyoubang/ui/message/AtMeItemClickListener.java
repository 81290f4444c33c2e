/*
 * Passes every item click from the bound list to AtMeActivity.onItemClick with all arguments
 * unchanged; the binder argument is not stored.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

class AtMeItemClickListener implements AdapterView.OnItemClickListener {
    private final AtMeActivity target;

    AtMeItemClickListener(AtMeActivity$$ViewBinder<? extends AtMeActivity> binder, AtMeActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
