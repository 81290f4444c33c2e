/*
 * Debounced click handler built by the UpdateIntroActivity view binder; each accepted click passes
 * its view on to the activity's onCleanClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class IntroCleanClickListener extends DebouncingOnClickListener {
    private final UpdateIntroActivity target;

    IntroCleanClickListener(UpdateIntroActivity$$ViewBinder<? extends UpdateIntroActivity> binder, UpdateIntroActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onCleanClick(v);
    }
}
