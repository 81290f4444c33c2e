/*
 * Sends a click on the completion page's next button to SignUpCompleteActivity.onNextClick; the
 * debouncing base drops repeat clicks until the first has been handled.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SignUpCompleteNextClickListener extends DebouncingOnClickListener {
    private final SignUpCompleteActivity target;

    SignUpCompleteNextClickListener(SignUpCompleteActivity$$ViewBinder<? extends SignUpCompleteActivity> binder, SignUpCompleteActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNextClick(v);
    }
}
