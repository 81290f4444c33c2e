/*
 * Forwards a tap on the search view to SelectCureActivity.onSearchClick, which opens
 * SearchCureActivity.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    private final SelectCureActivity target;

    /**
     * Only the target activity is kept.
     */
    SearchClickListener(SelectCureActivity$$ViewBinder<?> binder, SelectCureActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onSearchClick();
    }
}
