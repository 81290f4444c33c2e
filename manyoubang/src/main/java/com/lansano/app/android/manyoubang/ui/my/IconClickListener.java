/*
 * Debounced click handler built by the MyInfoActivity view binder; each accepted click passes its
 * view on to the activity's onIconClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class IconClickListener extends DebouncingOnClickListener {
    private final MyInfoActivity target;

    IconClickListener(MyInfoActivity$$ViewBinder<? extends MyInfoActivity> binder, MyInfoActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onIconClick(v);
    }
}
