/*
 * Debounced click listener that can be bound to either of two activities. Each constructor points
 * the Consumer at that activity's onDiseaseClick, and doClick passes the clicked view to it. The
 * binder argument is not kept.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import java.util.function.Consumer;
import butterknife.internal.DebouncingOnClickListener;

class DiseaseClickListener extends DebouncingOnClickListener {
    private final Consumer<View> click;

    DiseaseClickListener(FindCureActivity$$ViewBinder<? extends FindCureActivity> binder, FindCureActivity target) {
        click = target::onDiseaseClick;
    }

    DiseaseClickListener(FindDoctorActivity$$ViewBinder<? extends FindDoctorActivity> binder, FindDoctorActivity target) {
        click = target::onDiseaseClick;
    }

    @Override
    public void doClick(View v) {
        click.accept(v);
    }
}
