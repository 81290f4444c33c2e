/*
 * Binding glue: a debounced click on the name row passes the view to MyInfoActivity.onNameClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NameClickListener extends DebouncingOnClickListener {
    private final MyInfoActivity target;

    NameClickListener(MyInfoActivity$$ViewBinder<? extends MyInfoActivity> binder, MyInfoActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNameClick(v);
    }
}
