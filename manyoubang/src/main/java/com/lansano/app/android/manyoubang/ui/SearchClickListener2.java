/*
 * Debounced tap handler that calls FindFragment.oSearchClick, using the same ButterKnife base as
 * the other tap listeners, which drops repeat clicks until the main thread's next turn.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import com.lansano.app.android.manyoubang.entity.Find;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;

class SearchClickListener2 extends DebouncingOnClickListener {
    private final FindFragment target;

    SearchClickListener2(FindFragment$$ViewBinder<? extends FindFragment> binder, FindFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.oSearchClick();
    }
}
