/*
 * Passes the tapped view to DrugDetailActivity.onCommentClick. ButterKnife's debouncing base drops
 * further debounced clicks until the main thread's next turn.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class DrugDetailCommentClickListener extends DebouncingOnClickListener {
    private final DrugDetailActivity target;

    DrugDetailCommentClickListener(DrugDetailActivity$$ViewBinder<? extends DrugDetailActivity> binder, DrugDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onCommentClick(v);
    }
}
