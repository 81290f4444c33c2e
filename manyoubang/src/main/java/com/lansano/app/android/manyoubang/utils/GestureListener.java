/*
 * Finishes the activity on a rightward fling that travels more than 200 pixels across and under
 * 100 up or down, at over 500 pixels per second.
 */
package com.lansano.app.android.manyoubang.utils;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipe back: a quick, mostly horizontal fling to the right closes the screen.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Activity activity;

    public GestureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling with a null e1 is ignored, and a leftward fling fails the positive distance
        // test.
        if (e1 != null && e2.getX() - e1.getX() > 200 && Math.abs(e2.getY() - e1.getY()) < 100 && velocityX > 500) {
            activity.finish();
            return true;
        }
        return false;
    }
}
