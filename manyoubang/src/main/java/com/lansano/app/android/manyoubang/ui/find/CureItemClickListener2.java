/*
 * Forwards each list item click, with the same four arguments, to the cure search activity's
 * onItemClick. The binder argument is taken but not kept.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

class CureItemClickListener2 implements AdapterView.OnItemClickListener {
    private final FindCureActivity target;

    CureItemClickListener2(FindCureActivity$$ViewBinder<? extends FindCureActivity> binder, FindCureActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
