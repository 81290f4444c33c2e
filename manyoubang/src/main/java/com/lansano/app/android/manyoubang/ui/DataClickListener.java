/*
 * Passes a click on its bound view to MyFragment.onDataClick; the butterknife base class ignores
 * repeat clicks until it re-enables.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class DataClickListener extends DebouncingOnClickListener {
    private final MyFragment target;

    DataClickListener(MyFragment$$ViewBinder<? extends MyFragment> binder, MyFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDataClick();
    }
}
