/*
 * Passes the tapped view to CureDetailActivity.onForwardClick. ButterKnife's debouncing base drops
 * further debounced clicks until the main thread's next turn.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class CureDetailForwardClickListener extends DebouncingOnClickListener {
    private final CureDetailActivity target;

    CureDetailForwardClickListener(CureDetailActivity$$ViewBinder<? extends CureDetailActivity> binder, CureDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onForwardClick(v);
    }
}
