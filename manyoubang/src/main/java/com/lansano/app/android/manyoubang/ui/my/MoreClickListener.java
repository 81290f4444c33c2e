/*
 * Binding glue: a debounced click on the homepage's more button passes the clicked view to
 * HomepageActivity.onMoreClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class MoreClickListener extends DebouncingOnClickListener {
    private final HomepageActivity target;

    MoreClickListener(HomepageActivity$$ViewBinder<? extends HomepageActivity> binder, HomepageActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onMoreClick(v);
    }
}
