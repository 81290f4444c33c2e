/*
 * Butter Knife click binding that passes debounced clicks to SignUpSetAgeActivity.onPreviousClick.
 * Only the target activity is kept; the binder argument is not stored.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    private final SignUpSetAgeActivity target;

    BackClickListener(SignUpSetAgeActivity$$ViewBinder<? extends SignUpSetAgeActivity> binder, SignUpSetAgeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPreviousClick(v);
    }
}
