/*
 * Passes list item clicks to CureHelpActivity.onItemClick with all four arguments unchanged. It
 * has no debouncing base, so each rapid tap reaches the handler.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.AdapterView;

class CureHelpItemClickListener implements AdapterView.OnItemClickListener {
    private final CureHelpActivity target;

    CureHelpItemClickListener(CureHelpActivity$$ViewBinder<? extends CureHelpActivity> binder, CureHelpActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
