/*
 * Plays a scale animation on the activity's hug image each time start is called.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The hug button swells and shrinks back once.
 */
class HugAnimator {
    private final TopicDetailActivity activity;

    HugAnimator(TopicDetailActivity activity) {
        this.activity = activity;
    }

    void start() {
        // Scales about the centre from 1x to 1.5x over 200 ms, then one reversed repeat brings it
        // back to 1x, about 400 ms in total.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        activity.ivHug.startAnimation(animation);
    }
}
