/*
 * Debounced handler built by the UpdateMoodActivity binder; each accepted click calls the
 * activity's onTimeClick, without passing the view on.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class MoodTimeClickListener extends DebouncingOnClickListener {
    private final UpdateMoodActivity target;

    MoodTimeClickListener(UpdateMoodActivity$$ViewBinder<? extends UpdateMoodActivity> binder, UpdateMoodActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onTimeClick();
    }
}
