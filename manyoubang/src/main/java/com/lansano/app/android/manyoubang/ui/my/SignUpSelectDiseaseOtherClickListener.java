/*
 * Sends a click on the other-diseases button to SignUpSelectDiseaseActivity.onOtherClick; the
 * debouncing base drops repeat clicks until the first has been handled.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SignUpSelectDiseaseOtherClickListener extends DebouncingOnClickListener {
    private final SignUpSelectDiseaseActivity target;

    SignUpSelectDiseaseOtherClickListener(SignUpSelectDiseaseActivity$$ViewBinder<? extends SignUpSelectDiseaseActivity> binder, SignUpSelectDiseaseActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onOtherClick();
    }
}
