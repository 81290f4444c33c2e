/*
 * A SeekBar that returns false from onTouchEvent, so it never handles touches and its progress can
 * only be changed from code.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MybSeekBar extends SeekBar {
    public MybSeekBar(Context context) {
        super(context);
    }

    public MybSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MybSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
