/*
 * Routes the submit view's debounced click to DrugCommentActivity.onSubmitClick, so a rapid double
 * tap reaches it only once.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    private final DrugCommentActivity target;

    SubmitClickListener(DrugCommentActivity$$ViewBinder<? extends DrugCommentActivity> binder, DrugCommentActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSubmitClick(v);
    }
}
