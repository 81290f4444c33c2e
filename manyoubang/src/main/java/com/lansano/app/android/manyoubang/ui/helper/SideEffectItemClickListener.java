/*
 * Passes every item click from the bound adapter view to AddSideEffectActivity.onItemClick with
 * parent, view, position and id unchanged; the binder argument is ignored and only the target
 * activity is kept.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;

class SideEffectItemClickListener implements AdapterView.OnItemClickListener {
    private final AddSideEffectActivity target;

    SideEffectItemClickListener(AddSideEffectActivity$$ViewBinder<?> binder, AddSideEffectActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
