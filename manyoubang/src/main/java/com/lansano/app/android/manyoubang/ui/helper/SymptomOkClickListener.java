/*
 * Each click calls SelectComplicationActivity.onCompleteClick with the clicked view, the same
 * handler SymptomCompleteClickListener uses, so both views end in one place.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class SymptomOkClickListener implements View.OnClickListener {
    private final SelectComplicationActivity target;

    SymptomOkClickListener(SelectComplicationActivity$$ViewBinder<?> binder, SelectComplicationActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onCompleteClick(v);
    }
}
