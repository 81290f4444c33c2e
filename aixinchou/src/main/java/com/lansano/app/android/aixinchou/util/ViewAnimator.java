/*
 * Animates a view's height between zero and its content height by rewriting LayoutParams.height on
 * each frame of a ValueAnimator. Expanding measures the view first to find the target height, and
 * collapsing starts from the current height. When the animation ends the original height value is
 * put back and, after a collapse, the view is set GONE.
 */
package com.lansano.app.android.aixinchou.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开/收起动画
 */
public class ViewAnimator {

    /**
     * Expands the view from zero height when show is true, or collapses it to zero and hides it
     * (GONE). A view already in the asked state is left as it is.
     */
    public static void toggleView(Context context, final View view, boolean show) {
        // INVISIBLE counts as hidden, so show true expands an INVISIBLE view, while show false on
        // it does nothing.
        if (show == (view.getVisibility() == View.VISIBLE)) return;
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int originalHeight = params.height;
        int startHeight;
        int endHeight;
        if (show) {
            View parent = (View) view.getParent();
            // The width is capped at the parent's inner width so wrapped content reports its real
            // height; before the parent has been laid out, the width is left unconstrained.
            int widthSpec = parent != null && parent.getWidth() > 0
                    ? View.MeasureSpec.makeMeasureSpec(
                    parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                    View.MeasureSpec.AT_MOST)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            startHeight = 0;
            endHeight = view.getMeasuredHeight();
            // The height is set to 0 before the view is made visible, so it does not appear at
            // full size for a frame.
            params.height = 0;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        } else {
            startHeight = view.getHeight();
            endHeight = 0;
        }

        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        // Uses the platform's short animation duration.
        animator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.addUpdateListener(animation -> {
            params.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        final boolean hideAtEnd = !show;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideAtEnd) {
                    view.setVisibility(View.GONE);
                }
                // Restores the original value, such as WRAP_CONTENT, so later layouts are not
                // stuck at the last animated pixel height.
                params.height = originalHeight;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
