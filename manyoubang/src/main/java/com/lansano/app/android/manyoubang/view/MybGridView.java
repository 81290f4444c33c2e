/*
 * GridView that is given an AT_MOST height of Integer.MAX_VALUE >> 2, so it measures the full
 * height of all its rows and can sit inside a scroll container.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在ScrollView中正常显示的GridView
 */
public class MybGridView extends GridView {
    public MybGridView(Context context) {
        super(context);
    }

    public MybGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size inside the 30 bits a MeasureSpec gives to size; the top
        // two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
