/*
 * Passes a grid item click with its parent, view, position and id to the fragment's onItemClick.
 * The binder argument is not kept.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class FilterGridItemClickListener implements AdapterView.OnItemClickListener {
    private final DynamicFilterFragment target;

    FilterGridItemClickListener(DynamicFilterFragment$$ViewBinder<? extends DynamicFilterFragment> binder, DynamicFilterFragment target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
