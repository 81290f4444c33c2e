/*
 * Forwards a click on its bound view to MyFragment.onCollectClick; the butterknife base class
 * ignores repeat clicks until it re-enables itself.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class CollectClickListener extends DebouncingOnClickListener {
    private final MyFragment target;

    CollectClickListener(MyFragment$$ViewBinder<? extends MyFragment> binder, MyFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onCollectClick();
    }
}
