/*
 * Sends each click on the bound view, together with that view, to
 * SelectComplicationActivity.onCompleteClick; the binder argument is not stored.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class SymptomCompleteClickListener implements View.OnClickListener {
    private final SelectComplicationActivity target;

    SymptomCompleteClickListener(SelectComplicationActivity$$ViewBinder<?> binder, SelectComplicationActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onCompleteClick(v);
    }
}
