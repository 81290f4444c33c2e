/*
 * Debounced binding that sends a tap to UpdateSymptomActivity.onSaveClick, the same handler that
 * UpdateSymptomSaveClickListener calls.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class UpdateSymptomOkClickListener extends DebouncingOnClickListener {
    private final UpdateSymptomActivity target;

    UpdateSymptomOkClickListener(UpdateSymptomActivity$$ViewBinder<? extends UpdateSymptomActivity> binder, UpdateSymptomActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSaveClick(v);
    }
}
