/*
 * Passes every touch event the activity dispatches to a GestureDetector driven by a
 * GestureListener built with this activity, then continues normal dispatch.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lansano.app.android.manyoubang.utils.GestureListener;

public abstract class GestureActivity extends BaseActivity {

    GestureListener gestureListener = new GestureListener(this);
    protected GestureDetector gestureDetector = new GestureDetector(gestureListener);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The detector's result is ignored, so gesture detection never consumes an event.
        gestureDetector.onTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
