package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class IconClickListener extends DebouncingOnClickListener {
    private final MyFragment target;

    IconClickListener(MyFragment$$ViewBinder<? extends MyFragment> binder, MyFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onIconClick();
    }
}
