/*
 * Forwards the add button's clicks to AddCureActivity's onAddClick; the clicked view is not passed
 * on.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class AddCureClickListener implements View.OnClickListener {
    private final AddCureActivity target;

    AddCureClickListener(AddCureActivity$$ViewBinder<?> binder, AddCureActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onAddClick();
    }
}
