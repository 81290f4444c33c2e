/*
 * Sends a click to onRecommendClick of a FindCureActivity or FindDoctorActivity, whichever
 * constructor received it; DebouncingOnClickListener ignores further clicks until the first is
 * handled.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import java.util.function.Consumer;
import butterknife.internal.DebouncingOnClickListener;

class RecommendClickListener extends DebouncingOnClickListener {
    private final Consumer<View> click;

    RecommendClickListener(FindCureActivity$$ViewBinder<? extends FindCureActivity> binder, FindCureActivity target) {
        // The binder is not used; only the target's method is kept.
        click = target::onRecommendClick;
    }

    RecommendClickListener(FindDoctorActivity$$ViewBinder<? extends FindDoctorActivity> binder, FindDoctorActivity target) {
        click = target::onRecommendClick;
    }

    @Override
    public void doClick(View v) {
        click.accept(v);
    }
}
