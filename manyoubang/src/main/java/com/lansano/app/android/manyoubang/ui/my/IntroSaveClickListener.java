/*
 * Debounced click handler built by the UpdateIntroActivity view binder; each accepted click passes
 * its view on to the activity's onSaveClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class IntroSaveClickListener extends DebouncingOnClickListener {
    private final UpdateIntroActivity target;

    IntroSaveClickListener(UpdateIntroActivity$$ViewBinder<? extends UpdateIntroActivity> binder, UpdateIntroActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSaveClick(v);
    }
}
