/*
 * Sends a debounced click on MyInfoActivity's city row to its onCityClick, ignoring repeat taps
 * that arrive too quickly.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class CityClickListener extends DebouncingOnClickListener {
    private final MyInfoActivity target;

    CityClickListener(MyInfoActivity$$ViewBinder<? extends MyInfoActivity> binder, MyInfoActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onCityClick(v);
    }
}
