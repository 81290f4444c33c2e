/*
 * Debounced click on the save view that calls the activity's onSaveClick, which runs saveLabels;
 * the debounce drops taps that come in quick succession.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class JoinGroupSaveClickListener extends DebouncingOnClickListener {
    private final JoinGroupActivity target;

    JoinGroupSaveClickListener(JoinGroupActivity$$ViewBinder<? extends JoinGroupActivity> binder, JoinGroupActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSaveClick(v);
    }
}
