/*
 * A FrameLayout that consumes every touch reaching its own onTouchEvent, so taps that fall through
 * its children are not passed to views behind it.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 拦截事件的FrameLayout，防止事件传递到后面
 */
public class AxcFrameLayout extends FrameLayout {
    public AxcFrameLayout(Context context) {
        super(context);
    }

    public AxcFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AxcFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true claims the gesture from ACTION_DOWN on, so the rest of that touch stream also
     * comes here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
