/*
 * A ViewPager whose touch interception catches IllegalArgumentException, prints its stack trace
 * and declines to intercept that event.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 捕获onInterceptTouchEvent中抛出的IllegalArgumentException的ViewPager
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false on the exception lets the event carry on to the child views instead of
     * ending touch dispatch with a crash.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
