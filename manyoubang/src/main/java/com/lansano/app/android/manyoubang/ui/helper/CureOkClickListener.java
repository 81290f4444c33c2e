/*
 * Forwards the OK button's clicks, with the clicked view, to SelectCureActivity's onCompleteClick.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class CureOkClickListener implements View.OnClickListener {
    private final SelectCureActivity target;

    CureOkClickListener(SelectCureActivity$$ViewBinder<?> binder, SelectCureActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onCompleteClick(v);
    }
}
