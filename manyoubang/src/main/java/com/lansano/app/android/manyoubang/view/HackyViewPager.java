/*
 * Wraps ViewPager's touch interception: an IllegalArgumentException or
 * ArrayIndexOutOfBoundsException thrown by the superclass is printed, and the event is treated as
 * not intercepted.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that catches the IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by onInterceptTouchEvent and
 * ignores them.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When either exception is caught, result stays false, so the event continues on to the
     * children as if the pager had not intercepted it.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return result;
    }

}
