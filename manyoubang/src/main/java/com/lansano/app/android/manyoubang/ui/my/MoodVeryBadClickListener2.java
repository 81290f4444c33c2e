/*
 * Binding glue: a debounced click, where rapid repeat taps are dropped, calls
 * UpdateMoodActivity.onVeryBadClick; the binder argument is not stored.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class MoodVeryBadClickListener2 extends DebouncingOnClickListener {
    private final UpdateMoodActivity target;

    MoodVeryBadClickListener2(UpdateMoodActivity$$ViewBinder<? extends UpdateMoodActivity> binder, UpdateMoodActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onVeryBadClick();
    }
}
