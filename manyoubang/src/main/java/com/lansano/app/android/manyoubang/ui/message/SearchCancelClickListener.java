/*
 * Plain, non-debounced click listener that forwards to MsgSearchActivity.onCancelClick. The binder
 * argument is unused.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
    private final MsgSearchActivity target;

    SearchCancelClickListener(MsgSearchActivity$$ViewBinder<? extends MsgSearchActivity> binder, MsgSearchActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onCancelClick(v);
    }
}
