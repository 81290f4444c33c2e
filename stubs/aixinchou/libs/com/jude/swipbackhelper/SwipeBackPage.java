// Stand-in for SwipeBackHelper's SwipeBackPage: holds the page's swipe settings; no swipe gesture.
package com.jude.swipbackhelper;

import android.app.Activity;

public class SwipeBackPage {

    final Activity activity;
    private boolean swipeBackEnable = true;
    private boolean swipeRelateEnable;
    private boolean disallowInterceptTouchEvent;
    private float swipeEdgePercent;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    /**
     * These setters only store the value, and nothing reads it; the library's page passes each
     * setting on to its swipe layout.
     */
    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        swipeRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        disallowInterceptTouchEvent = disallow;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        swipeEdgePercent = percent;
        return this;
    }
}
