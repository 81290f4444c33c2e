/*
 * Passes a debounced tap to MyFragment.onClick, which opens the user's home page for a result, but
 * only after the profile has loaded.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class HomeClickListener extends DebouncingOnClickListener {
    private final MyFragment target;

    HomeClickListener(MyFragment$$ViewBinder<? extends MyFragment> binder, MyFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick();
    }
}
