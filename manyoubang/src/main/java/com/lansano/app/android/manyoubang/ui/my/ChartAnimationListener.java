/*
 * Runs when the date pickers' fade-out ends. It redraws the age chart while they are hidden, then
 * fades them back in.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import org.json.JSONArray;

/**
 * Once the pickers have faded, the chart marks the new age group and they come back.
 */
class ChartAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    private final SignUpSetAgeActivity activity;

    ChartAnimationListener(SignUpSetAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.showChart();
        // Clearing the listener stops the fade-in's own end from calling this method again, which
        // would redraw and animate without end.
        ViewPropertyAnimator.animate(activity.llDate).setDuration(300L).alpha(1.0F).setListener(null);
    }
}
