package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Once the bar has slid away, the other bar (the menu or the input) takes its place.
 */
class SlideAnimationListener implements Animation.AnimationListener {
    private final MYXMActivity activity;
    private final LinearLayout layOut, otherItem;

    SlideAnimationListener(MYXMActivity activity, LinearLayout layOut, LinearLayout otherItem) {
        this.activity = activity;
        this.layOut = layOut;
        this.otherItem = otherItem;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layOut.setVisibility(View.GONE);
        otherItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
